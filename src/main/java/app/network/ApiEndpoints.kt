package app.network

import com.calralia.drive.net.responses.Config
import com.calralia.drive.net.responses.ContactResponse
import com.calralia.drive.net.responses.EmptyResponse
import com.calralia.drive.net.responses.Quotas
import com.calralia.drive.net.responses.RootFolders
import com.calralia.drive.net.responses.ServerList
import com.calralia.drive.net.responses.ShareLink
import com.calralia.drive.net.responses.TrashValues
import com.calralia.drive.net.responses.VersionResponse
import com.calralia.drive.net.responses.Contacts
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The JSON calls of the drive server (paths in [ApiPaths]). */
interface ApiEndpoints {
    @GET("api/" + ApiPaths.MODULE_SERVER + "?action=" + ApiPaths.ACTION_VERSION)
    suspend fun version(): Response<VersionResponse>

    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_CONFIG + "?action=" + ApiPaths.ACTION_GET)
    suspend fun config(): Response<Config>

    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_QUOTA + "?action=" + ApiPaths.ACTION_GET)
    suspend fun quota(): Response<Quotas>

    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_USER + "?action=" + ApiPaths.ACTION_GET)
    suspend fun user(): Response<ContactResponse>

    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_FOLDERS + "?action=" + ApiPaths.ACTION_ROOTS)
    suspend fun rootFolders(@Query(ApiPaths.ROOT) root: String?): Response<RootFolders>

    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_DEVICES + "?action=" + ApiPaths.ACTION_LIST)
    suspend fun devices(@Query("id") deviceId: String?): Response<ServerList>

    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_TRASH + "?action=" + ApiPaths.ACTION_STATS)
    suspend fun trashStats(): Response<TrashValues>

    @Headers(ApiPaths.SESSION_HEADER)
    @POST("api/" + ApiPaths.MODULE_SHARES + "?action=" + ApiPaths.ACTION_LINK)
    suspend fun shareLink(@Query(ApiPaths.PATH_PARAM) path: String): Response<ShareLink>

    /** The link of [path] with the [options] it takes ("password", "expiry_date"). */
    @Headers(ApiPaths.SESSION_HEADER)
    @POST("api/" + ApiPaths.MODULE_SHARES + "?action=" + ApiPaths.ACTION_LINK)
    suspend fun shareLink(@Query(ApiPaths.PATH_PARAM) path: String, @Body options: JsonObject): Response<ShareLink>

    /** list of folders, versions, trash, shares and timeline; contacts search. */
    @Headers(ApiPaths.SESSION_HEADER)
    @GET(ApiPaths.PATH)
    suspend fun read(
        @Path("module") module: String,
        @Query(ApiPaths.ACTION) action: String,
        @QueryMap params: Map<String, String>
    ): Response<JsonReply>

    /** create, rename, move, copy and delete of files and folders, restore and empty of the trash. */
    @Headers(ApiPaths.SESSION_HEADER)
    @POST(ApiPaths.PATH)
    suspend fun change(
        @Path("module") module: String,
        @Query(ApiPaths.ACTION) action: String,
        @QueryMap params: Map<String, String>
    ): Response<EmptyResponse>

    /** Changes of [module] that carry a JSON body: the permissions of a shared item, the options of a link. */
    @Headers(ApiPaths.SESSION_HEADER)
    @POST(ApiPaths.PATH)
    suspend fun update(
        @Path("module") module: String,
        @Query(ApiPaths.ACTION) action: String,
        @QueryMap params: Map<String, String>,
        @Body body: JsonObject
    ): Response<JsonReply>

    @Headers(ApiPaths.SESSION_HEADER)
    @GET("api/" + ApiPaths.MODULE_CONTACTS + "?action=" + ApiPaths.ACTION_SEARCH)
    suspend fun contacts(@Query(ApiPaths.QUERY) query: String): Response<Contacts>
}
