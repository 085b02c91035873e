package app.network

import app.mfa.MfaInfo
import app.requests.MfaCodeRequest
import com.calralia.drive.net.responses.EmptyResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/** The calls that open or renew a session: login (and its second factor) and logout. */
interface SessionRetryEndpoints {
    /** The reply is an AuthToken, or an MfaInfo for an account with a second factor. */
    @FormUrlEncoded
    @POST("api/" + ApiPaths.MODULE_LOGIN + "?action=" + ApiPaths.ACTION_LOGIN)
    suspend fun login(
        @Field(ApiPaths.NAME) name: String,
        @Field(ApiPaths.PASSWORD) password: String,
        @Field(ApiPaths.CLIENT) client: String
    ): Response<ResponseBody>

    /** Asks the second factor again for the current session; the reply is its MfaInfo (session id and token). */
    @Headers(ApiPaths.SESSION_HEADER)
    @POST("api/" + ApiPaths.MODULE_LOGIN + "?action=" + ApiPaths.ACTION_MFA_PREPARE)
    suspend fun prepareMfa(): Response<MfaInfo>

    @POST("api/" + ApiPaths.MODULE_LOGIN + "?action=" + ApiPaths.ACTION_MFA_SUBMIT)
    suspend fun submitMfa(
        @Header(ApiPaths.SESSION) session: String,
        @Query(ApiPaths.TOKEN) token: String,
        @Body code: MfaCodeRequest
    ): Response<ResponseBody>

    @Headers(ApiPaths.SESSION_HEADER)
    @POST("api/" + ApiPaths.MODULE_LOGIN + "?action=" + ApiPaths.ACTION_LOGOUT)
    suspend fun logout(): Response<EmptyResponse>
}
