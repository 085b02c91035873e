package app.network

import com.calralia.drive.net.responses.EmptyResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Streaming

/** File transfers: the content goes as the request body, or comes back as the reply body. */
interface DownloadUploadEndpoints {
    @Headers(ApiPaths.SESSION_HEADER)
    @PUT("api/" + ApiPaths.MODULE_FILES + "?action=" + ApiPaths.ACTION_UPLOAD)
    suspend fun upload(
        @Query(ApiPaths.PATH_PARAM) path: String,
        @Query(ApiPaths.NAME) name: String,
        @Body content: RequestBody
    ): Response<EmptyResponse>

    @Streaming
    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_FILES + "?action=" + ApiPaths.ACTION_DOWNLOAD)
    suspend fun download(
        @Query(ApiPaths.PATH_PARAM) path: String,
        @Query(ApiPaths.NAME) name: String,
        @Query(ApiPaths.VERSION) version: String?
    ): Response<ResponseBody>

    /** [download] of an encrypted file, read with the Guard auth [token] of this session. */
    @Streaming
    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_FILES + "?action=" + ApiPaths.ACTION_DOWNLOAD)
    suspend fun downloadEncrypted(
        @Query(ApiPaths.PATH_PARAM) path: String,
        @Query(ApiPaths.NAME) name: String,
        @Query(ApiPaths.TOKEN) token: String
    ): Response<ResponseBody>

    /** The content of folder [path] as one zip; the call carries the [type] of its transfer as its tag. */
    @Streaming
    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_FOLDERS + "?action=" + ApiPaths.ACTION_ZIP)
    suspend fun zipFolder(@Query(ApiPaths.PATH_PARAM) path: String, @Tag type: ExportType): Response<ResponseBody>

    /** The [files] ({"folder", "id"} each) as one zip; the call carries the [type] of its transfer as its tag. */
    @Streaming
    @Headers(ApiPaths.SESSION_HEADER)
    @PUT("api/" + ApiPaths.MODULE_FILES + "?action=" + ApiPaths.ACTION_ZIP)
    suspend fun zipFiles(@Body files: com.google.gson.JsonArray, @Tag type: ExportType): Response<ResponseBody>
}
