package app.network;

/**
 * The drive server's calls as the client sends them and the stub server (stubs/server) answers them: every call is
 * {@code api/<module>?action=<action>}, signed-in calls carry the session id in header {@link #SESSION} (a download
 * address as parameter {@link #SESSION}), and every reply is a JSON object with {@code data} or the error fields that
 * OXResponse reads.
 */
public final class ApiPaths {
    public static final String PATH = "api/{module}";

    public static final String MODULE_SERVER = "server";
    public static final String MODULE_LOGIN = "login";
    public static final String MODULE_CONFIG = "config";
    public static final String MODULE_QUOTA = "quota";
    public static final String MODULE_USER = "user";
    public static final String MODULE_FOLDERS = "folders";
    public static final String MODULE_FILES = "files";
    public static final String MODULE_DRIVE = "drive";
    public static final String MODULE_SHARES = "shares";
    public static final String MODULE_TRASH = "trash";
    public static final String MODULE_CONTACTS = "contacts";
    public static final String MODULE_TIMELINE = "timeline";
    public static final String MODULE_DEVICES = "devices";
    public static final String MODULE_VERSIONS = "versions";
    /** POST a JSON array of parts (each with "module", "action", its parameters and "data"); the reply is the array of their replies. */
    public static final String MODULE_MULTIPLE = "multiple";
    /** Guard: the password that reads encrypted files. */
    public static final String MODULE_GUARD = "guard";

    public static final String ACTION_VERSION = "version";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_MFA_PREPARE = "mfa_prepare";
    public static final String ACTION_MFA_SUBMIT = "mfa_submit";
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_GET = "get";
    public static final String ACTION_LIST = "list";
    public static final String ACTION_ROOTS = "roots";
    public static final String ACTION_CREATE = "create";
    public static final String ACTION_UPLOAD = "upload";
    public static final String ACTION_DOWNLOAD = "download";
    public static final String ACTION_RENAME = "rename";
    public static final String ACTION_MOVE = "move";
    public static final String ACTION_COPY = "copy";
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_VERSIONS = "versions";
    public static final String ACTION_LINK = "link";
    public static final String ACTION_RESTORE = "restore";
    public static final String ACTION_DELETE_OTHERS = "delete_others";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_EMPTY = "empty";
    public static final String ACTION_STATS = "stats";
    public static final String ACTION_SEARCH = "search";
    public static final String ACTION_SYNCFILES = "syncfiles";
    public static final String ACTION_AUTH = "auth";
    public static final String ACTION_ZIP = "zip";

    /** What a syncfiles reply tells the client to do with a file of the folder ("actions" of its data). */
    public static final String SYNC_DOWNLOAD = "download";
    public static final String SYNC_UPLOAD = "upload";
    public static final String SYNC_REMOVE = "remove";
    public static final String SYNC_ACKNOWLEDGE = "acknowledge";

    public static final String ACTION = "action";
    public static final String SESSION = "session";
    /** The session header of a signed-in call as declared; the client puts the current session id in its place. */
    public static final String SESSION_PLACEHOLDER = "placeholder_required";
    public static final String SESSION_HEADER = SESSION + ": " + SESSION_PLACEHOLDER;
    public static final String NAME = "name";
    public static final String PASSWORD = "password";
    public static final String CLIENT = "client";
    public static final String TOKEN = "token";
    public static final String ROOT = "root";
    public static final String PATH_PARAM = "path";
    public static final String NEW_PATH = "newPath";
    public static final String NEW_NAME = "newName";
    public static final String VERSION = "version";
    public static final String QUERY = "query";
    /** Parameter of shares delete: "true" removes only the link of the item, its invites stay. */
    public static final String LINK_ONLY = "link";

    /** Error codes and the session category of error replies ("code", "categories"). */
    public static final String CATEGORY_SESSION = "SESSION";
    public static final String ERROR_SESSION_EXPIRED = "SES-1";
    public static final String ERROR_INVALID_SESSION = "SES-2";
    public static final String ERROR_LOGIN_FAILED = "LGI-1";
    public static final String ERROR_MFA_FAILED = "LGI-2";
    public static final String ERROR_QUOTA = "QTA-1";
    public static final String ERROR_GUARD_PASSWORD = "GRD-1";

    /** The path of a root folder in the roots reply: "/" and its type, lower case (e.g. "/private"). */
    public static final String ROOT_PATH = "/";

    /** Where a share link points: {@code s/<token>} under the base URL. */
    public static final String LINK_PREFIX = "s/";

    private ApiPaths() {
    }
}
