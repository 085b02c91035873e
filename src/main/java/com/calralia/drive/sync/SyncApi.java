package com.calralia.drive.sync;

import com.calralia.drive.OXDrive;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.net.requests.MultipleFileSyncPart;
import com.calralia.drive.net.requests.MultipleFileSyncPartData;
import com.calralia.drive.net.requests.MultipleFileSyncPartDataVersion;
import com.calralia.drive.net.responses.SyncFilesCommandList;
import com.calralia.drive.session.SessionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiPaths;
import app.network.NetworkClient;
import app.settings.AppSettings;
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

  /** The server's error of a failed part: its code, categories and message. */
  private static app.network.ApiResponse.FileOperationEvent errorOf(com.google.gson.JsonObject reply) {
    com.calralia.drive.net.responses.EmptyResponse error =
        OXDrive.getInstance().getGson().fromJson(reply, com.calralia.drive.net.responses.EmptyResponse.class);
    return new app.network.ApiResponse.FileOperationEvent(null, error.code, null, error.categories, error.error, error.error, null);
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

  /** Asks what to do for each folder: the client's and the last synchronized versions of its files go along. */
  static SyncFilesCommandList syncFiles(String rootId, List<String> directories, List<List<FileInfo>> local,
      List<List<FileInfo>> stored) throws IOException, network.ApiException {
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
          android.os.Build.MODEL, rootId, directories.get(i), "", "drive", OXDrive.getInstance().getVersionName(),
          new MultipleFileSyncPartData(client, original)));
    }
    String body = OXDrive.getInstance().getGson().toJson(parts);
    try (Response response = call(new Request.Builder().url(url(ApiPaths.MODULE_MULTIPLE).build())
        .post(RequestBody.create(body, JSON)))) {
      com.google.gson.JsonArray replies = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonArray();
      // A part the server refuses (e.g. a client version it no longer serves) fails the sync with the server's error.
      for (com.google.gson.JsonElement reply : replies) {
        if (reply.isJsonObject() && reply.getAsJsonObject().has("error")) {
          throw new network.ApiException(errorOf(reply.getAsJsonObject()));
        }
      }
      return OXDrive.getInstance().getGson().fromJson(replies, SyncFilesCommandList.class);
    }
  }

  static byte[] download(String directory, String name) throws IOException {
    HttpUrl url = url(ApiPaths.MODULE_FILES).addQueryParameter(ApiPaths.ACTION, ApiPaths.ACTION_DOWNLOAD)
        .addQueryParameter(ApiPaths.PATH_PARAM, directory).addQueryParameter(ApiPaths.NAME, name).build();
    try (Response response = call(new Request.Builder().url(url))) {
      return response.body().bytes();
    }
  }

  static void upload(String directory, String name, File file) throws IOException {
    HttpUrl url = url(ApiPaths.MODULE_FILES).addQueryParameter(ApiPaths.ACTION, ApiPaths.ACTION_UPLOAD)
        .addQueryParameter(ApiPaths.PATH_PARAM, directory).addQueryParameter(ApiPaths.NAME, name).build();
    call(new Request.Builder().url(url).put(RequestBody.create(file, MediaType.get("application/octet-stream")))).close();
  }
}
