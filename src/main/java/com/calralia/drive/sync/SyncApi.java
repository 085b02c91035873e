package com.calralia.drive.sync;

import com.calralia.drive.OXDrive;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.net.requests.MultipleFileSyncPart;
import com.calralia.drive.net.requests.MultipleFileSyncPartData;
import com.calralia.drive.net.requests.MultipleFileSyncPartDataVersion;
import com.calralia.drive.net.requests.RequestHelperKt;
import com.calralia.drive.net.responses.SyncFilesCommandList;
import com.calralia.drive.session.SessionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiPaths;
import app.network.ApiResponse;
import app.network.NetworkClient;
import app.settings.AppSettings;
import com.calralia.drive.net.responses.EmptyResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import network.ApiException;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The drive server's sync calls, made on the caller's (background) thread: syncfiles for a batch of
 * folders (one part each of a multiple request), and the download and upload of one file.
 */
final class SyncApi {
  private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

  private SyncApi() {
  }

  private static HttpUrl.Builder url(String module) {
    String server = AppSettings.INSTANCE.getString("com.calralia.drive.model.Settings.mServerBaseUrl");
    return HttpUrl.get(server).newBuilder().addPathSegments("api/" + module);
  }

  private static Response call(Request.Builder request) throws IOException {
    Response response = NetworkClient.instance.getClient()
        .newCall(request.header(ApiPaths.SESSION, ApiPaths.SESSION_PLACEHOLDER).build()).execute();
    if (!response.isSuccessful()) {
      response.close();
      throw new IOException("HTTP " + response.code() + " for " + response.request().url());
    }
    return response;
  }

  /**
   * The folders of the other roots lie in the private root's folder, each root's in a folder of "." and its id (its
   * base directory, {@link com.calralia.drive.location.FileNames#getBaseDirectory}): the sync's commands name a folder
   * by that local path, e.g. "/.3_public/Team", the server by the root's id and the path in that root, "/Team".
   */
  static String rootOf(String directory, String privateRoot) {
    String first = directory.split("/", 3).length > 1 ? directory.split("/", 3)[1] : "";
    return first.startsWith(".") ? first.substring(1).replace('_', ':') : privateRoot;
  }

  /** The path in its root of the local folder path [directory] (see {@link #rootOf}). */
  static String pathIn(String directory) {
    String[] parts = directory.split("/", 3);
    if (parts.length < 2 || !parts[1].startsWith(".")) {
      return directory;
    }
    return parts.length > 2 ? "/" + parts[2] : "/";
  }

  /** The local folder path of [path] in root [rootId], as the commands name it (see {@link #rootOf}). */
  private static String localPath(String rootId, String privateRoot, String path) {
    if (rootId.equals(privateRoot)) {
      return path;
    }
    String base = "/." + rootId.replace(':', '_').replace('/', '_');
    return path.equals("/") ? base : base + path;
  }

  /** Points the "path" fields of the server's [actions] at the local folders of root [rootId]. */
  private static void localPaths(com.google.gson.JsonElement actions, String rootId, String privateRoot) {
    if (actions.isJsonArray()) {
      for (com.google.gson.JsonElement action : actions.getAsJsonArray()) {
        localPaths(action, rootId, privateRoot);
      }
    } else if (actions.isJsonObject()) {
      for (java.util.Map.Entry<String, com.google.gson.JsonElement> field : actions.getAsJsonObject().entrySet()) {
        if (field.getKey().equals("path") && field.getValue().isJsonPrimitive()) {
          field.setValue(new com.google.gson.JsonPrimitive(localPath(rootId, privateRoot, field.getValue().getAsString())));
        } else {
          localPaths(field.getValue(), rootId, privateRoot);
        }
      }
    }
  }

  /**
   * Asks what to do for each folder: the client's and the last synchronized versions of its files go along; a part
   * the server refuses fails the call with the server's error ({@link ApiException}).
   */
  static SyncFilesCommandList syncFiles(String rootId, List<String> directories, List<List<FileInfo>> local,
      List<List<FileInfo>> stored) throws IOException, ApiException {
    List<MultipleFileSyncPart> parts = new ArrayList<>();
    String session = SessionManager.getInstance().getSessionId();
    for (int i = 0; i < directories.size(); i++) {
      List<MultipleFileSyncPartDataVersion> client = new ArrayList<>();
      for (FileInfo fileInfo : local.get(i)) {
        client.add(new MultipleFileSyncPartDataVersion(fileInfo.getFileName(), fileInfo.getLocalHashcode()));
      }
      List<MultipleFileSyncPartDataVersion> original = new ArrayList<>();
      for (FileInfo fileInfo : stored.get(i)) {
        if (fileInfo.getHashcode() != null) {
          original.add(new MultipleFileSyncPartDataVersion(fileInfo.getFileName(), fileInfo.getHashcode()));
        }
      }
      parts.add(new MultipleFileSyncPart(ApiPaths.MODULE_DRIVE, ApiPaths.ACTION_SYNCFILES, false, 7, true, session,
          RequestHelperKt.getDeviceName(), rootOf(directories.get(i), rootId), pathIn(directories.get(i)), "", "drive", RequestHelperKt.getVersionParameter(),
          new MultipleFileSyncPartData(client, original)));
    }
    String body = OXDrive.getInstance().getGson().toJson(parts);
    try (Response response = call(new Request.Builder().url(url(ApiPaths.MODULE_MULTIPLE).build())
        .post(RequestBody.create(body, JSON)))) {
      JsonArray replies = JsonParser.parseString(response.body().string()).getAsJsonArray();
      for (JsonElement reply : replies) {
        if (reply.isJsonObject() && reply.getAsJsonObject().has("error")) {
          throw new ApiException(errorOf(reply.getAsJsonObject()));
        }
      }
      for (int i = 0; i < replies.size() && i < directories.size(); i++) {
        localPaths(replies.get(i), rootOf(directories.get(i), rootId), rootId);
      }
      return OXDrive.getInstance().getGson().fromJson(replies, SyncFilesCommandList.class);
    }
  }

  /** The server's error of a failed part: its code, categories and message. */
  private static ApiResponse.FileOperationEvent errorOf(JsonObject reply) {
    EmptyResponse error = OXDrive.getInstance().getGson().fromJson(reply, EmptyResponse.class);
    return new ApiResponse.FileOperationEvent(null, error.code, null, error.categories, error.error, error.error, null);
  }

  static byte[] download(String rootId, String directory, String name) throws IOException {
    HttpUrl url = url(ApiPaths.MODULE_FILES).addQueryParameter(ApiPaths.ACTION, ApiPaths.ACTION_DOWNLOAD)
        .addQueryParameter(ApiPaths.ROOT, rootOf(directory, rootId)).addQueryParameter(ApiPaths.PATH_PARAM, pathIn(directory)).addQueryParameter(ApiPaths.NAME, name).build();
    try (Response response = call(new Request.Builder().url(url))) {
      return response.body().bytes();
    }
  }

  static void upload(String rootId, String directory, String name, File file) throws IOException {
    HttpUrl url = url(ApiPaths.MODULE_FILES).addQueryParameter(ApiPaths.ACTION, ApiPaths.ACTION_UPLOAD)
        .addQueryParameter(ApiPaths.ROOT, rootOf(directory, rootId)).addQueryParameter(ApiPaths.PATH_PARAM, pathIn(directory)).addQueryParameter(ApiPaths.NAME, name).build();
    call(new Request.Builder().url(url).put(RequestHelperKt.getOctetStreamRequestBody(file))).close();
  }
}
