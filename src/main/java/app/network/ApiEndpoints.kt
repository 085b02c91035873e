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
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The JSON calls of the drive server (paths in [ApiPaths]). */
interface ApiEndpoints {
    @GET("api/" + ApiPaths.MODULE_SERVER + "?action=" + ApiPaths.ACTION_VERSION)
    suspend fun version(): Response<VersionResponse>

    @GET("api/" + ApiPaths.MODULE_CONFIG + "?action=" + ApiPaths.ACTION_GET)
    suspend fun config(@Query(ApiPaths.SESSION) session: String?): Response<Config>

    @GET("api/" + ApiPaths.MODULE_QUOTA + "?action=" + ApiPaths.ACTION_GET)
    suspend fun quota(@Query(ApiPaths.SESSION) session: String?): Response<Quotas>

    @GET("api/" + ApiPaths.MODULE_USER + "?action=" + ApiPaths.ACTION_GET)
    suspend fun user(@Query(ApiPaths.SESSION) session: String?): Response<ContactResponse>

    @GET("api/" + ApiPaths.MODULE_FOLDERS + "?action=" + ApiPaths.ACTION_ROOTS)
    suspend fun rootFolders(@Query(ApiPaths.SESSION) session: String?, @Query(ApiPaths.ROOT) root: String?): Response<RootFolders>

    @GET("api/" + ApiPaths.MODULE_DEVICES + "?action=" + ApiPaths.ACTION_LIST)
    suspend fun devices(@Query(ApiPaths.SESSION) session: String?, @Query("id") deviceId: String?): Response<ServerList>

    @GET("api/" + ApiPaths.MODULE_TRASH + "?action=" + ApiPaths.ACTION_STATS)
    suspend fun trashStats(@Query(ApiPaths.SESSION) session: String?): Response<TrashValues>

    @POST("api/" + ApiPaths.MODULE_SHARES + "?action=" + ApiPaths.ACTION_LINK)
    suspend fun shareLink(@Query(ApiPaths.SESSION) session: String?, @Query(ApiPaths.PATH_PARAM) path: String): Response<ShareLink>

    /** list of folders, versions, trash, shares and timeline; contacts search. */
    @GET(ApiPaths.PATH)
    suspend fun read(
        @Path("module") module: String,
        @Query(ApiPaths.ACTION) action: String,
        @Query(ApiPaths.SESSION) session: String?,
        @QueryMap params: Map<String, String>
    ): Response<JsonReply>

    /** create, rename, move, copy and delete of files and folders, restore and empty of the trash. */
    @POST(ApiPaths.PATH)
    suspend fun change(
        @Path("module") module: String,
        @Query(ApiPaths.ACTION) action: String,
        @Query(ApiPaths.SESSION) session: String?,
        @QueryMap params: Map<String, String>
    ): Response<EmptyResponse>
}
