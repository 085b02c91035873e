package com.calralia.drive.stub;

import app.network.ApiPaths;
import com.calralia.drive.model.entities.DriveMeta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * STUB: a small stand-in for the drive server, for tests and the start runner. It is not the real server: it listens
 * on a free loopback port and keeps everything in memory, but does the real work of each call the client makes
 * (app.network.ApiPaths names them): login with user and password (and the MFA code where the account has one),
 * sessions, server settings, user, quota, folders and files kept for real (list, upload, download, rename, move,
 * copy, delete), versions, shares (links and invites), trash, contacts, devices, timeline events and folder sync
 * (with each folder's meta file where the client asks for it).
 * Accounts: anton/secret, and berta/secret with MFA code 246810.
 */
public final class DriveStubServer {
    public static final long QUOTA_LIMIT = 1L << 30;
    /** The rights an account has in its own folders (own_rights): every folder, read, write and delete right, admin. */
    static final int OWNER_RIGHTS = 64 | 64 << 7 | 64 << 14 | 64 << 21 | 1 << 28;

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> links = new HashMap<>();
    private final Map<String, JsonObject> linkOptions = new HashMap<>();
    private HttpServer server;
    private String minimumClientVersion;

    static final class Account {
        final String name, password, mfaCode, displayName, email, userId;
        final TreeMap<String, Node> files = new TreeMap<>();
        final List<Trashed> trash = new ArrayList<>();
        final List<JsonObject> timeline = new ArrayList<>();
        final Map<String, JsonArray> permissions = new HashMap<>();
        long quotaLimit = QUOTA_LIMIT;

        Account(String name, String password, String mfaCode, String displayName, int userId) {
            this.name = name;
            this.password = password;
            this.mfaCode = mfaCode;
            this.displayName = displayName;
            this.email = name + "@example.org";
            this.userId = String.valueOf(userId);
            files.put("/", Node.folder());
        }
    }

    static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String mfaToken = UUID.randomUUID().toString();
        final Account account;
        final String client;
        final long created = System.currentTimeMillis();
        boolean mfaDone;
        String guardToken;

        Session(Account account, String client) {
            this.account = account;
            this.client = client;
            this.mfaDone = account.mfaCode == null;
        }
    }

    static final class Node {
        boolean dir;
        final List<byte[]> versions = new ArrayList<>();
        /** When each of the versions was written. */
        final List<Long> times = new ArrayList<>();
        long created = System.currentTimeMillis(), modified = created;

        static Node folder() {
            Node n = new Node();
            n.dir = true;
            return n;
        }

        Node copy() {
            Node n = new Node();
            n.dir = dir;
            n.versions.addAll(versions);
            n.times.addAll(times);
            n.modified = modified;
            return n;
        }

        byte[] content() {
            return versions.isEmpty() ? new byte[0] : versions.get(versions.size() - 1);
        }
    }

    static final class Trashed {
        final String path;
        final TreeMap<String, Node> nodes;
        final long deleted = System.currentTimeMillis();

        Trashed(String path, TreeMap<String, Node> nodes) {
            this.path = path;
            this.nodes = nodes;
        }
    }

    /** A reply sent as it is, not as the "data" of the reply. */
    static final class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    /** A reply with an error: the HTTP status and the error fields OXResponse reads. */
    static final class Failure extends Exception {
        final int status;
        final String code, categories;

        Failure(int status, String code, String categories, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.categories = categories;
        }
    }

    public DriveStubServer() {
        addAccount(new Account("anton", "secret", null, "Anton Stub", 3));
        addAccount(new Account("berta", "secret", "246810", "Berta Stub", 4));
    }

    private void addAccount(Account account) {
        accounts.put(account.name, account);
    }

    /** Starts on a free loopback port; returns the base URL, e.g. {@code http://127.0.0.1:40123/}. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return getUrl();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts a file as another client of [user] would: [path] is the file's full path, e.g. "/a.txt". */
    public synchronized void putFile(String user, String path, byte[] content) {
        try {
            upload(accounts.get(user), parent(path), name(path), content);
        } catch (Failure f) {
            throw new IllegalStateException(f.getMessage(), f);
        }
    }

    /** Makes a folder as another client of [user] would: [path] is its full path below an existing folder. */
    public synchronized void putFolder(String user, String path) {
        accounts.get(user).files.putIfAbsent(path, Node.folder());
    }

    /**
     * Gives [user] the root [type] ("public" or "shared"), which the roots call then lists: a tree of its own, which
     * the calls naming the root's id work on; putFile/putFolder fill it as user "[user]/[type]".
     */
    public synchronized void addRoot(String user, String type) {
        Account a = accounts.get(user);
        addAccount(new Account(user + "/" + type, a.password, null, a.displayName, Integer.parseInt(a.userId)));
    }

    /** The server syncs only with clients of at least [version] (e.g. "5.0"); null: any version. */
    public synchronized void setMinimumClientVersion(String version) {
        minimumClientVersion = version;
    }

    /** The server ends [user]'s sessions (as when they time out): their next calls fail with the session error. */
    public synchronized void expireSessions(String user) {
        sessions.values().removeIf(s -> s.account.name.equals(user));
    }

    /** An older sync client than the server serves gets the server's update error (DRV-0028, the version dialog's). */
    private void checkClientVersion(String version) throws Failure {
        if (minimumClientVersion == null) {
            return;
        }
        String[] have = (version == null ? "0" : version).split("\\."), need = minimumClientVersion.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length ? Integer.parseInt("0" + have[i].replaceAll("\\D", "")) : 0;
            int n = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (h != n) {
                if (h < n) {
                    throw new Failure(400, "DRV-0028", "USER_INPUT", "The server needs client version " + minimumClientVersion);
                }
                return;
            }
        }
    }

    /** The current content of [user]'s file [path], or null where there is none. */
    public synchronized byte[] fileContent(String user, String path) {
        Node n = accounts.get(user).files.get(path);
        return n == null || n.dir ? null : n.content();
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/" + ApiPaths.LINK_PREFIX)) {
                String[] target = links.get(path.substring(ApiPaths.LINK_PREFIX.length() + 1));
                if (target == null) {
                    throw new Failure(404, "LNK-1", "USER_INPUT", "No such link");
                }
                synchronized (this) {
                    sendBytes(exchange, file(accounts.get(target[0]), target[1]).content(), target[1]);
                }
                return;
            }
            if (!path.startsWith("/api/")) {
                throw new Failure(404, "SRV-1", "USER_INPUT", "Unknown path " + path);
            }
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            String session = exchange.getRequestHeaders().getFirst(ApiPaths.SESSION);
            if (session != null) {
                params.put(ApiPaths.SESSION, session);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = null;
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(params(new String(body, StandardCharsets.UTF_8)));
            } else if (type != null && type.startsWith("application/json") && body.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            }
            Object result;
            synchronized (this) {
                if (path.equals("/api/" + ApiPaths.MODULE_MULTIPLE)) {
                    result = multiple(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray());
                } else {
                    result = call(path.substring(5), params, json, body);
                }
            }
            if (result instanceof byte[]) {
                sendBytes(exchange, (byte[]) result, params.get(ApiPaths.NAME));
            } else {
                send(exchange, 200, result instanceof Raw ? ((Raw) result).json : data(result));
            }
        } catch (Failure f) {
            send(exchange, f.status, error(f));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            error.addProperty("error_id", UUID.randomUUID().toString());
            error.addProperty("code", "SRV-2");
            send(exchange, 500, error);
        }
    }

    private static JsonObject error(Failure f) {
        JsonObject error = new JsonObject();
        error.addProperty("error", f.getMessage());
        error.addProperty("error_desc", f.getMessage());
        error.addProperty("error_id", UUID.randomUUID().toString());
        error.addProperty("code", f.code);
        error.addProperty("categories", f.categories);
        error.addProperty("category", f.status == 401 ? 4 : 1);
        return error;
    }

    /** Each part's fields are its parameters, its "data" the JSON body; the reply of each, or its error, in order. */
    private Raw multiple(JsonArray parts) {
        JsonArray replies = new JsonArray();
        for (JsonElement element : parts) {
            JsonObject part = element.getAsJsonObject();
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, JsonElement> field : part.entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    params.put(field.getKey(), field.getValue().getAsString());
                }
            }
            try {
                Object result = call(params.getOrDefault("module", ""), params,
                        part.has("data") && part.get("data").isJsonObject() ? part.getAsJsonObject("data") : null, new byte[0]);
                replies.add(result instanceof Raw ? ((Raw) result).json : data(result));
            } catch (Failure f) {
                replies.add(error(f));
            }
        }
        return new Raw(replies);
    }

    private Object call(String module, Map<String, String> p, JsonObject json, byte[] body) throws Failure {
        String action = p.getOrDefault(ApiPaths.ACTION, "");
        switch (module) {
            case ApiPaths.MODULE_SERVER:
                JsonObject version = new JsonObject();
                version.addProperty("version", "8.0.0-stub");
                return version;
            case ApiPaths.MODULE_LOGIN:
                return login(action, p, json);
            default:
                break;
        }
        Session session = sessions.get(p.get(ApiPaths.SESSION));
        if (session == null || !session.mfaDone) {
            throw new Failure(401, ApiPaths.ERROR_SESSION_EXPIRED, ApiPaths.CATEGORY_SESSION, "Your session expired");
        }
        String rootId = java.util.Objects.toString(p.get(ApiPaths.ROOT), "");
        Account tree = accounts.get(session.account.name + "/" + rootId.substring(rootId.indexOf(':') + 1));
        Account a = tree != null && rootId.startsWith(session.account.userId + ":") && !action.equals(ApiPaths.ACTION_ROOTS)
                ? tree : session.account;
        String root = p.getOrDefault(ApiPaths.PATH_PARAM, "/");
        switch (module + "." + action) {
            case ApiPaths.MODULE_DRIVE + "." + ApiPaths.ACTION_SYNCFILES:
                checkClientVersion(p.get("version"));
                return syncFiles(a, root, json, Boolean.parseBoolean(p.get("driveMeta")));
            case ApiPaths.MODULE_DRIVE + "." + ApiPaths.ACTION_MOVE:
            case ApiPaths.MODULE_DRIVE + "." + ApiPaths.ACTION_RENAME:
                return move(a, join(root, need(p, ApiPaths.NAME)),
                        join(p.getOrDefault(ApiPaths.NEW_PATH, root), p.getOrDefault(ApiPaths.NEW_NAME, p.get(ApiPaths.NAME))), false);
            case ApiPaths.MODULE_GUARD + "." + ApiPaths.ACTION_AUTH:
                // Guard's password is the account's; the token it gives reads the encrypted files in this session.
                if (!a.password.equals(p.get(ApiPaths.PASSWORD))) {
                    throw new Failure(403, ApiPaths.ERROR_GUARD_PASSWORD, "USER_INPUT", "The Guard password is wrong");
                }
                session.guardToken = UUID.randomUUID().toString();
                JsonObject guard = new JsonObject();
                guard.addProperty("auth", session.guardToken);
                return guard;
            case ApiPaths.MODULE_CONFIG + "." + ApiPaths.ACTION_GET:
                return config(a);
            case ApiPaths.MODULE_QUOTA + "." + ApiPaths.ACTION_GET:
                JsonObject quota = new JsonObject();
                quota.add("quota", quotas(a));
                quota.addProperty("manageLink", getUrl() + "quota");
                return quota;
            case ApiPaths.MODULE_USER + "." + ApiPaths.ACTION_GET:
                JsonObject user = new JsonObject();
                user.addProperty("id", a.userId);
                user.addProperty("display_name", a.displayName);
                user.addProperty("email1", a.email);
                return user;
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_ROOTS:
                JsonArray roots = new JsonArray();
                JsonObject privateRoot = new JsonObject();
                privateRoot.addProperty("id", a.userId + ":private");
                privateRoot.addProperty("path", ApiPaths.ROOT_PATH + "private");
                roots.add(privateRoot);
                for (String type : new String[] {"public", "shared"}) {
                    if (accounts.containsKey(a.name + "/" + type)) {
                        JsonObject other = new JsonObject();
                        other.addProperty("id", a.userId + ":" + type);
                        other.addProperty("path", ApiPaths.ROOT_PATH + type);
                        roots.add(other);
                    }
                }
                return roots;
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_LIST:
                return list(a, root);
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_CREATE:
                String folder = join(root, need(p, ApiPaths.NAME));
                folder(a, root);
                if (a.files.containsKey(folder)) {
                    throw new Failure(409, "FLS-3", "CONFLICT", "Exists already: " + folder);
                }
                a.files.put(folder, Node.folder());
                return event(a, "create", folder, null);
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_UPLOAD:
                return upload(a, root, need(p, ApiPaths.NAME), body);
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_DOWNLOAD:
                if (DriveMeta.FILE_NAME.equals(p.get(ApiPaths.NAME))) {
                    return driveMeta(a, root);
                }
                Node node = file(a, join(root, need(p, ApiPaths.NAME)));
                // An encrypted file's download carries the Guard token of this session.
                if (p.containsKey(ApiPaths.TOKEN) && !p.get(ApiPaths.TOKEN).equals(session.guardToken)) {
                    throw new Failure(403, ApiPaths.ERROR_GUARD_PASSWORD, "PERMISSION_DENIED", "The Guard token is not valid");
                }
                String v = p.get(ApiPaths.VERSION);
                if (v == null) {
                    return node.content();
                }
                int index = Integer.parseInt(v) - 1;
                if (index < 0 || index >= node.versions.size()) {
                    throw new Failure(404, "FLS-4", "USER_INPUT", "No version " + v);
                }
                return node.versions.get(index);
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_ZIP:
                // Everything below the folder, named by its path inside the folder.
                folder(a, root);
                TreeMap<String, Node> below = new TreeMap<>();
                for (Map.Entry<String, Node> e : subtree(a, root).entrySet()) {
                    if (!e.getKey().equals(root)) {
                        below.put(e.getKey().substring(root.equals("/") ? 1 : root.length() + 1), e.getValue());
                    }
                }
                return zip(below);
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_ZIP:
                // The files the body lists ({"folder", "id"}: the id is the file's path), named by their names.
                TreeMap<String, Node> listed = new TreeMap<>();
                for (JsonElement e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    String id = e.getAsJsonObject().get("id").getAsString();
                    listed.put(name(id), file(a, id));
                }
                return zip(listed);
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_VERSIONS:
                return versions(a, join(root, need(p, ApiPaths.NAME)));
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_RENAME:
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_RENAME:
                return move(a, root, join(parent(root), need(p, ApiPaths.NEW_NAME)), false);
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_MOVE:
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_MOVE:
                return move(a, root, join(need(p, ApiPaths.NEW_PATH), name(root)), false);
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_COPY:
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_COPY:
                return move(a, root, join(need(p, ApiPaths.NEW_PATH), name(root)), true);
            case ApiPaths.MODULE_FILES + "." + ApiPaths.ACTION_DELETE:
            case ApiPaths.MODULE_FOLDERS + "." + ApiPaths.ACTION_DELETE:
                if (root.equals("/")) {
                    throw new Failure(403, "FLS-5", "PERMISSION_DENIED", "The root folder stays");
                }
                Trashed trashed = new Trashed(root, take(a, root));
                a.trash.add(trashed);
                a.permissions.keySet().removeAll(trashed.nodes.keySet());
                links.values().removeIf(t -> t[0].equals(a.name) && trashed.nodes.containsKey(t[1]));
                return event(a, "delete", root, null);
            case ApiPaths.MODULE_TRASH + "." + ApiPaths.ACTION_STATS:
                return trashStats(a);
            case ApiPaths.MODULE_TRASH + "." + ApiPaths.ACTION_LIST:
                JsonArray trash = new JsonArray();
                for (Trashed t : a.trash) {
                    trash.add(entry(a, t.path, t.nodes.get(t.path)));
                }
                return trash;
            case ApiPaths.MODULE_TRASH + "." + ApiPaths.ACTION_RESTORE:
                return restore(a, root);
            case ApiPaths.MODULE_TRASH + "." + ApiPaths.ACTION_DELETE:
                if (!a.trash.removeIf(t -> t.path.equals(root))) {
                    throw new Failure(404, "FLS-1", "USER_INPUT", "Not in the trash: " + root);
                }
                return event(a, "purge", root, null);
            case ApiPaths.MODULE_VERSIONS + "." + ApiPaths.ACTION_LIST:
                return versions(a, join(root, need(p, ApiPaths.NAME)));
            case ApiPaths.MODULE_VERSIONS + "." + ApiPaths.ACTION_RESTORE:
            case ApiPaths.MODULE_VERSIONS + "." + ApiPaths.ACTION_DELETE:
            case ApiPaths.MODULE_VERSIONS + "." + ApiPaths.ACTION_DELETE_OTHERS:
                return changeVersion(a, action, join(root, need(p, ApiPaths.NAME)), need(p, ApiPaths.VERSION));
            case ApiPaths.MODULE_SHARES + "." + ApiPaths.ACTION_UPDATE:
                return share(a, root, json);
            case ApiPaths.MODULE_TRASH + "." + ApiPaths.ACTION_EMPTY:
                a.trash.clear();
                return event(a, "emptyTrash", "/", null);
            case ApiPaths.MODULE_SHARES + "." + ApiPaths.ACTION_LINK:
                return link(a, root, json);
            case ApiPaths.MODULE_SHARES + "." + ApiPaths.ACTION_LIST:
                return shares(a);
            case ApiPaths.MODULE_SHARES + "." + ApiPaths.ACTION_GET:
                if (!a.files.containsKey(root)) {
                    throw new Failure(404, "FLS-1", "USER_INPUT", "Not found: " + root);
                }
                return entry(a, root, a.files.get(root));
            case ApiPaths.MODULE_SHARES + "." + ApiPaths.ACTION_DELETE:
                links.values().removeIf(t -> t[0].equals(a.name) && t[1].equals(root));
                if (!Boolean.parseBoolean(p.get(ApiPaths.LINK_ONLY))) {
                    a.permissions.remove(root);
                }
                return event(a, "unshare", root, null);
            case ApiPaths.MODULE_CONTACTS + "." + ApiPaths.ACTION_SEARCH:
                String query = p.getOrDefault(ApiPaths.QUERY, "").toLowerCase();
                JsonArray rows = new JsonArray();
                for (Account other : accounts.values()) {
                    if (other != a && (other.displayName + " " + other.email).toLowerCase().contains(query)) {
                        String[] names = other.displayName.split(" ", 2);
                        JsonArray row = new JsonArray();
                        row.add("c" + other.userId);
                        row.add(other.userId);
                        row.add(names[0]);
                        row.add(names.length > 1 ? names[1] : "");
                        row.add(other.displayName);
                        row.add(other.email);
                        rows.add(row);
                    }
                }
                return rows;
            case ApiPaths.MODULE_DEVICES + "." + ApiPaths.ACTION_LIST:
                JsonArray devices = new JsonArray();
                for (Session s : sessions.values()) {
                    if (s.account == a) {
                        JsonObject device = new JsonObject();
                        device.addProperty("id", s.id.substring(0, 8));
                        device.addProperty("client", s.client);
                        device.addProperty("created", s.created);
                        devices.add(device);
                    }
                }
                JsonObject results = new JsonObject();
                results.add("results", devices);
                return new Raw(results);
            case ApiPaths.MODULE_TIMELINE + "." + ApiPaths.ACTION_LIST:
                JsonArray events = new JsonArray();
                for (int i = a.timeline.size() - 1; i >= 0; i--) {
                    events.add(a.timeline.get(i));
                }
                return events;
            default:
                throw new Failure(400, "SRV-3", "USER_INPUT", "Unknown action " + module + "?action=" + action);
        }
    }

    private Raw login(String action, Map<String, String> p, JsonObject json) throws Failure {
        if (ApiPaths.ACTION_LOGIN.equals(action)) {
            Account a = accounts.get(p.getOrDefault(ApiPaths.NAME, ""));
            if (a == null || !a.password.equals(p.get(ApiPaths.PASSWORD))) {
                throw new Failure(401, ApiPaths.ERROR_LOGIN_FAILED, "USER_INPUT", "The user name or password is wrong");
            }
            Session s = new Session(a, p.getOrDefault(ApiPaths.CLIENT, "unknown"));
            sessions.put(s.id, s);
            if (!s.mfaDone) {
                JsonObject reply = new JsonObject();
                reply.addProperty("session", s.id);
                reply.addProperty("mfa_required", true);
                reply.addProperty("mfa_token", s.mfaToken);
                return new Raw(reply);
            }
            return authToken(s);
        }
        Session s = sessions.get(p.get(ApiPaths.SESSION));
        if (s == null) {
            throw new Failure(401, ApiPaths.ERROR_SESSION_EXPIRED, ApiPaths.CATEGORY_SESSION, "Your session expired");
        }
        switch (action) {
            case ApiPaths.ACTION_MFA_PREPARE:
                // Renewing a session of an account with a second factor: the session waits for the code again.
                s.mfaDone = s.account.mfaCode == null;
                JsonObject prepared = new JsonObject();
                prepared.addProperty("session", s.id);
                prepared.addProperty("mfa_required", !s.mfaDone);
                prepared.addProperty("mfa_token", s.mfaToken);
                return new Raw(prepared);
            case ApiPaths.ACTION_MFA_SUBMIT:
                String code = json != null && json.has("code") ? json.get("code").getAsString() : p.get("code");
                if (!s.mfaToken.equals(p.get(ApiPaths.TOKEN)) || s.account.mfaCode == null
                        || !s.account.mfaCode.equals(code)) {
                    throw new Failure(401, ApiPaths.ERROR_MFA_FAILED, "USER_INPUT", "The code is wrong");
                }
                s.mfaDone = true;
                return authToken(s);
            case ApiPaths.ACTION_LOGOUT:
                sessions.remove(s.id);
                return new Raw(data(new JsonObject()));
            default:
                throw new Failure(400, "SRV-3", "USER_INPUT", "Unknown login action " + action);
        }
    }

    private Raw authToken(Session s) {
        JsonObject token = new JsonObject();
        token.addProperty("session", s.id);
        token.addProperty("user", s.account.name);
        token.addProperty("user_id", s.account.userId);
        token.addProperty("context_id", 1);
        token.addProperty("random", UUID.randomUUID().toString());
        token.addProperty("locale", "en_US");
        return new Raw(token);
    }

    private JsonObject config(Account a) {
        JsonObject config = new JsonObject();
        config.add("quota", quotas(a));
        config.addProperty("helpLink", getUrl() + "help");
        config.addProperty("quotaManageLink", getUrl() + "quota");
        JsonObject names = new JsonObject();
        names.addProperty("/Documents", "Documents");
        names.addProperty("/Documents/Templates", "Templates");
        names.addProperty("/Music", "Music");
        names.addProperty("/Pictures", "Pictures");
        config.add("localizedFolderNames", names);
        config.addProperty("serverVersion", "8.0.0-stub");
        config.addProperty("supportedApiVersion", 8);
        JsonArray capabilities = new JsonArray();
        capabilities.add("trash");
        capabilities.add("share_links");
        capabilities.add("versions");
        config.add("capabilities", capabilities);
        config.addProperty("hasTrashFolder", true);
        config.addProperty("maxConcurrentSyncFiles", 4);
        return config;
    }

    private JsonArray quotas(Account a) {
        long used = 0;
        long count = 0;
        for (Node n : a.files.values()) {
            if (!n.dir) {
                used += n.content().length;
                count++;
            }
        }
        JsonArray quotas = new JsonArray();
        quotas.add(quota("storage", a.quotaLimit, used));
        quotas.add(quota("file", -1, count));
        return quotas;
    }

    private static JsonObject quota(String type, long limit, long use) {
        JsonObject q = new JsonObject();
        q.addProperty("type", type);
        q.addProperty("limit", limit);
        q.addProperty("use", use);
        return q;
    }

    private JsonObject list(Account a, String path) throws Failure {
        folder(a, path);
        JsonArray files = new JsonArray(), directories = new JsonArray();
        for (Map.Entry<String, Node> e : a.files.tailMap(path, false).entrySet()) {
            if (!e.getKey().startsWith(path.equals("/") ? "/" : path + "/")) {
                break;
            }
            if (parent(e.getKey()).equals(path)) {
                (e.getValue().dir ? directories : files).add(entry(a, e.getKey(), e.getValue()));
            }
        }
        JsonObject listing = new JsonObject();
        listing.add("files", files);
        listing.add("directories", directories);
        return listing;
    }

    private JsonObject entry(Account a, String path, Node n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", path);
        o.addProperty("name", name(path));
        o.addProperty("path", parent(path));
        o.addProperty("created", n.created);
        o.addProperty("modified", n.modified);
        if (!n.dir) {
            o.addProperty("checksum", md5(n.content()));
            o.addProperty("size", n.content().length);
            o.addProperty("version", String.valueOf(n.versions.size()));
            o.addProperty("number_of_versions", n.versions.size());
            String type = URLConnection.guessContentTypeFromName(name(path));
            o.addProperty("content_type", type == null ? "application/octet-stream" : type);
        }
        boolean shared = false;
        for (Map.Entry<String, String[]> link : links.entrySet()) {
            shared |= link.getValue()[1].equals(path);
            if (link.getValue()[0].equals(a.name) && link.getValue()[1].equals(path)) {
                o.addProperty("link", getUrl() + ApiPaths.LINK_PREFIX + link.getKey());
            }
        }
        JsonArray permissions = a.permissions.get(path);
        if (permissions != null) {
            o.add(n.dir ? "permissions" : "object_permissions", permissions);
            shared = true;
        }
        o.addProperty("shared", shared);
        return o;
    }

    private JsonObject upload(Account a, String path, String name, byte[] body) throws Failure {
        folder(a, path);
        String target = join(path, name);
        Node node = a.files.get(target);
        if (node != null && node.dir) {
            throw new Failure(409, "FLS-3", "CONFLICT", "A folder has this name: " + target);
        }
        long used = 0;
        for (Node n : a.files.values()) {
            used += n.dir ? 0 : n.content().length;
        }
        if (used + body.length > a.quotaLimit) {
            throw new Failure(413, ApiPaths.ERROR_QUOTA, "CAPACITY", "The quota is exceeded");
        }
        if (node == null) {
            node = new Node();
            a.files.put(target, node);
        }
        node.versions.add(body);
        node.modified = System.currentTimeMillis();
        node.times.add(node.modified);
        event(a, node.versions.size() == 1 ? "upload" : "update", target, null);
        return entry(a, target, node);
    }

    private JsonArray versions(Account a, String path) throws Failure {
        Node node = file(a, path);
        JsonArray versions = new JsonArray();
        for (int i = node.versions.size() - 1; i >= 0; i--) {
            JsonObject v = new JsonObject();
            v.addProperty("version", String.valueOf(i + 1));
            v.addProperty("name", name(path));
            v.addProperty("path", parent(path));
            v.addProperty("checksum", md5(node.versions.get(i)));
            v.addProperty("size", node.versions.get(i).length);
            v.addProperty("current", i == node.versions.size() - 1);
            v.addProperty("modified", node.times.get(i));
            v.addProperty("created_by", a.displayName);
            versions.add(v);
        }
        return versions;
    }

    private JsonObject move(Account a, String from, String to, boolean copy) throws Failure {
        if (!a.files.containsKey(from) || from.equals("/")) {
            throw new Failure(404, "FLS-1", "USER_INPUT", "Not found: " + from);
        }
        folder(a, parent(to));
        if (a.files.containsKey(to)) {
            throw new Failure(409, "FLS-3", "CONFLICT", "Exists already: " + to);
        }
        if ((to + "/").startsWith(from + "/")) {
            throw new Failure(409, "FLS-6", "USER_INPUT", "A folder cannot go into itself");
        }
        TreeMap<String, Node> nodes = copy ? subtree(a, from) : take(a, from);
        if (!copy) {
            for (String path : nodes.keySet()) {
                JsonArray permissions = a.permissions.remove(path);
                if (permissions != null) {
                    a.permissions.put(to + path.substring(from.length()), permissions);
                }
                for (String[] t : links.values()) {
                    if (t[0].equals(a.name) && t[1].equals(path)) {
                        t[1] = to + path.substring(from.length());
                    }
                }
            }
        }
        for (Map.Entry<String, Node> e : nodes.entrySet()) {
            a.files.put(to + e.getKey().substring(from.length()), copy ? e.getValue().copy() : e.getValue());
        }
        return event(a, copy ? "copy" : "move", from, to);
    }

    private JsonObject restore(Account a, String path) throws Failure {
        for (Trashed t : a.trash) {
            if (t.path.equals(path)) {
                folder(a, parent(path));
                if (a.files.containsKey(path)) {
                    throw new Failure(409, "FLS-3", "CONFLICT", "Exists already: " + path);
                }
                a.files.putAll(t.nodes);
                a.trash.remove(t);
                return event(a, "restore", path, null);
            }
        }
        throw new Failure(404, "FLS-1", "USER_INPUT", "Not in the trash: " + path);
    }

    private JsonObject trashStats(Account a) {
        long size = 0, files = 0, folders = 0;
        for (Trashed t : a.trash) {
            for (Node n : t.nodes.values()) {
                size += n.content().length;
                files += n.dir ? 0 : 1;
                folders += n.dir ? 1 : 0;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("totalSize", size);
        stats.addProperty("numFiles", files);
        stats.addProperty("numFolders", folders);
        return stats;
    }

    private JsonObject link(Account a, String path, JsonObject options) throws Failure {
        if (!a.files.containsKey(path)) {
            throw new Failure(404, "FLS-1", "USER_INPUT", "Not found: " + path);
        }
        String token = null;
        for (Map.Entry<String, String[]> e : links.entrySet()) {
            if (e.getValue()[0].equals(a.name) && e.getValue()[1].equals(path)) {
                token = e.getKey();
            }
        }
        boolean isNew = token == null;
        if (isNew) {
            token = UUID.randomUUID().toString().replace("-", "");
            links.put(token, new String[]{a.name, path});
            event(a, "link", path, null);
        }
        if (options != null) {
            linkOptions.put(token, options);
        }
        JsonObject link = new JsonObject();
        for (Map.Entry<String, JsonElement> option : linkOptions.getOrDefault(token, new JsonObject()).entrySet()) {
            link.add(option.getKey(), option.getValue());
        }
        link.addProperty("url", getUrl() + ApiPaths.LINK_PREFIX + token);
        link.addProperty("is_new", isNew);
        link.addProperty("checksum", a.files.get(path).dir ? null : md5(a.files.get(path).content()));
        return link;
    }

    private JsonObject shares(Account a) {
        JsonArray files = new JsonArray(), directories = new JsonArray();
        java.util.Set<String> paths = new java.util.TreeSet<>(a.permissions.keySet());
        for (String[] t : links.values()) {
            if (t[0].equals(a.name)) {
                paths.add(t[1]);
            }
        }
        for (String path : paths) {
            Node n = a.files.get(path);
            if (n != null) {
                (n.dir ? directories : files).add(entry(a, path, n));
            }
        }
        JsonObject shared = new JsonObject();
        shared.add("files", files);
        shared.add("directories", directories);
        return shared;
    }

    /**
     * Compares the client's files of folder [path] (clientVersions) and those it last had in sync (originalVersions)
     * with the server's: the actions tell the client what to download, upload, remove or take as in sync. A file the
     * client deleted goes to the trash; where both sides changed a file, the server's copy wins. With [driveMeta] the
     * folder's meta file ({@link #driveMeta}) is among the server's files; the client gets it as the server has it.
     */
    private JsonObject syncFiles(Account a, String path, JsonObject data, boolean driveMeta) throws Failure {
        if (!a.files.containsKey(path)) {
            // A folder the client made: made here in its parent, as the sync of a new local folder does.
            folder(a, parent(path));
            a.files.put(path, Node.folder());
            event(a, "create", path, null);
        }
        folder(a, path);
        Map<String, String> server = new TreeMap<>(), client = versionsOf(data, "clientVersions"),
                original = versionsOf(data, "originalVersions");
        for (Map.Entry<String, Node> e : a.files.entrySet()) {
            if (!e.getValue().dir && parent(e.getKey()).equals(path)) {
                server.put(name(e.getKey()), md5(e.getValue().content()));
            }
        }
        if (driveMeta) {
            server.put(DriveMeta.FILE_NAME, md5(driveMeta(a, path)));
        }
        java.util.Set<String> names = new java.util.TreeSet<>(server.keySet());
        names.addAll(client.keySet());
        names.addAll(original.keySet());
        JsonArray actions = new JsonArray();
        for (String name : names) {
            String s = server.get(name), c = client.get(name), o = original.get(name);
            if (java.util.Objects.equals(s, c)) {
                if (!java.util.Objects.equals(c, o)) {
                    actions.add(syncAction(ApiPaths.SYNC_ACKNOWLEDGE, path, name, s));
                }
            } else if (java.util.Objects.equals(c, o) || !java.util.Objects.equals(s, o) && s != null || name.equals(DriveMeta.FILE_NAME)) {
                actions.add(syncAction(s == null ? ApiPaths.SYNC_REMOVE : ApiPaths.SYNC_DOWNLOAD, path, name, s == null ? c : s));
            } else if (c == null) {
                String target = join(path, name);
                a.trash.add(new Trashed(target, take(a, target)));
                event(a, "delete", target, null);
                actions.add(syncAction(ApiPaths.SYNC_ACKNOWLEDGE, path, name, null));
            } else {
                actions.add(syncAction(ApiPaths.SYNC_UPLOAD, path, name, c));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("actions", actions);
        return reply;
    }

    /**
     * The meta file of folder [path] (DriveMeta.FILE_NAME), as FolderMetaData reads it: the folder's entry with the
     * owner's rights and its shares, and the entry of each of its files with its versions, shares and link.
     */
    private byte[] driveMeta(Account a, String path) throws Failure {
        JsonObject meta = metaEntry(a, path, folder(a, path));
        meta.addProperty("own_rights", OWNER_RIGHTS);
        JsonArray files = new JsonArray();
        for (Map.Entry<String, Node> e : a.files.entrySet()) {
            if (!e.getValue().dir && parent(e.getKey()).equals(path)) {
                JsonObject file = metaEntry(a, e.getKey(), e.getValue());
                file.add("versions", versions(a, e.getKey()));
                files.add(file);
            }
        }
        meta.add("files", files);
        return meta.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The entry of [path] in a meta file: shareable, its shares and link as extended permissions (the link anonymous). */
    private JsonObject metaEntry(Account a, String path, Node n) {
        JsonObject o = entry(a, path, n);
        o.addProperty("shareable", true);
        JsonArray extended = a.permissions.containsKey(path) ? a.permissions.get(path).deepCopy() : new JsonArray();
        if (o.has("link")) {
            JsonObject link = new JsonObject();
            link.addProperty("type", "anonymous");
            link.addProperty("bits", 1);
            link.addProperty("share_url", o.get("link").getAsString());
            extended.add(link);
        }
        o.add(n.dir ? "extended_permissions" : "extended_object_permissions", extended);
        return o;
    }

    private static Map<String, String> versionsOf(JsonObject data, String key) {
        Map<String, String> versions = new HashMap<>();
        if (data != null && data.has(key)) {
            for (JsonElement v : data.getAsJsonArray(key)) {
                versions.put(v.getAsJsonObject().get("name").getAsString(), v.getAsJsonObject().get("checksum").getAsString());
            }
        }
        return versions;
    }

    private static JsonObject syncAction(String action, String path, String name, String checksum) {
        JsonObject version = new JsonObject();
        version.addProperty("path", path);
        version.addProperty("name", name);
        version.addProperty("checksum", checksum);
        JsonObject command = new JsonObject();
        command.addProperty("action", action);
        command.add("version", version);
        command.addProperty("path", path);
        return command;
    }

    /** Invites: the permissions of the "file" or "folder" of the update replace the item's permissions. */
    private JsonObject share(Account a, String path, JsonObject update) throws Failure {
        Node n = a.files.get(path);
        if (n == null) {
            throw new Failure(404, "FLS-1", "USER_INPUT", "Not found: " + path);
        }
        JsonObject item = update == null ? null : update.getAsJsonObject(n.dir ? "folder" : "file");
        JsonArray permissions = item == null ? null : item.getAsJsonArray(n.dir ? "permissions" : "object_permissions");
        if (permissions == null) {
            throw new Failure(400, "SRV-4", "USER_INPUT", "No permissions in the update");
        }
        if (permissions.size() == 0) {
            a.permissions.remove(path);
        } else {
            a.permissions.put(path, permissions);
        }
        event(a, "share", path, null);
        return entry(a, path, n);
    }

    private JsonObject changeVersion(Account a, String action, String path, String version) throws Failure {
        Node n = file(a, path);
        int index = Integer.parseInt(version) - 1;
        if (index < 0 || index >= n.versions.size()) {
            throw new Failure(404, "FLS-4", "USER_INPUT", "No version " + version);
        }
        byte[] chosen = n.versions.get(index);
        long written = n.times.get(index), now = System.currentTimeMillis();
        if (action.equals(ApiPaths.ACTION_RESTORE)) {
            n.versions.add(chosen);
            n.times.add(now);
        } else if (action.equals(ApiPaths.ACTION_DELETE_OTHERS)) {
            n.versions.clear();
            n.versions.add(chosen);
            n.times.clear();
            n.times.add(written);
        } else if (index == n.versions.size() - 1) {
            throw new Failure(409, "FLS-7", "USER_INPUT", "The current version stays");
        } else {
            n.versions.remove(index);
            n.times.remove(index);
        }
        n.modified = now;
        event(a, "version_" + action, path, version);
        return entry(a, path, n);
    }

    private JsonObject event(Account a, String action, String path, String target) {
        JsonObject e = new JsonObject();
        e.addProperty("action", action);
        e.addProperty("path", path);
        if (target != null) {
            e.addProperty("target", target);
        }
        e.addProperty("time", System.currentTimeMillis());
        e.addProperty("root", a.userId + ":private");
        Node node = a.files.get(path);
        e.addProperty("directory", node != null && node.dir);
        a.timeline.add(e);
        return e;
    }

    /** A zip of [entries] (name in the zip to node): a folder as an entry ending with "/". */
    private static byte[] zip(Map<String, Node> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (Map.Entry<String, Node> e : entries.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(e.getValue().dir ? e.getKey() + "/" : e.getKey()));
                if (!e.getValue().dir) {
                    zip.write(e.getValue().content());
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private TreeMap<String, Node> subtree(Account a, String path) {
        TreeMap<String, Node> nodes = new TreeMap<>();
        for (Map.Entry<String, Node> e : a.files.tailMap(path, true).entrySet()) {
            if (!e.getKey().equals(path) && !e.getKey().startsWith(path + "/")) {
                break;
            }
            nodes.put(e.getKey(), e.getValue());
        }
        return nodes;
    }

    private TreeMap<String, Node> take(Account a, String path) throws Failure {
        if (!a.files.containsKey(path)) {
            throw new Failure(404, "FLS-1", "USER_INPUT", "Not found: " + path);
        }
        TreeMap<String, Node> nodes = subtree(a, path);
        a.files.keySet().removeAll(nodes.keySet());
        return nodes;
    }

    private static Node folder(Account a, String path) throws Failure {
        Node n = a.files.get(path);
        if (n == null || !n.dir) {
            throw new Failure(404, "FLS-2", "USER_INPUT", "No such folder: " + path);
        }
        return n;
    }

    private static Node file(Account a, String path) throws Failure {
        Node n = a.files.get(path);
        if (n == null || n.dir) {
            throw new Failure(404, "FLS-1", "USER_INPUT", "No such file: " + path);
        }
        return n;
    }

    private static String need(Map<String, String> p, String key) throws Failure {
        String value = p.get(key);
        if (value == null || value.isEmpty() || value.contains("/") && !key.equals(ApiPaths.NEW_PATH)) {
            throw new Failure(400, "SRV-4", "USER_INPUT", "Missing or bad parameter " + key);
        }
        return value;
    }

    private static String join(String dir, String name) {
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject data(Object value) {
        JsonObject reply = new JsonObject();
        reply.add("data", value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return reply;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendBytes(HttpExchange exchange, byte[] bytes, String name) throws IOException {
        String type = name == null ? null : URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            java.util.concurrent.CountDownLatch hold = held;
            int first = hold == null ? bytes.length : bytes.length / 2;
            out.write(bytes, 0, first);
            if (hold != null) {
                // The first half is on its way; the rest waits for releaseDownloads (a slow connection).
                out.flush();
                try {
                    hold.await(20, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            out.write(bytes, first, bytes.length - first);
        }
    }

    /** Sets the storage quota of [user] in bytes (QUOTA_LIMIT until set). */
    public synchronized void setQuotaLimit(String user, long limit) {
        accounts.get(user).quotaLimit = limit;
    }

    /** True where [user] has a folder [path]. */
    public synchronized boolean hasFolder(String user, String path) {
        Node n = accounts.get(user).files.get(path);
        return n != null && n.dir;
    }

    private volatile java.util.concurrent.CountDownLatch held;

    /** From now on a download sends the first half of its bytes, the rest only after {@link #releaseDownloads}. */
    public void holdDownloads() {
        held = new java.util.concurrent.CountDownLatch(1);
    }

    /** Lets the held downloads send their rest; downloads are sent whole again. */
    public void releaseDownloads() {
        java.util.concurrent.CountDownLatch hold = held;
        held = null;
        if (hold != null) {
            hold.countDown();
        }
    }

    /** Runs the stub alone: {@code java ... com.calralia.drive.stub.DriveStubServer}; prints its URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new DriveStubServer().start());
    }
}
