package app.network

import com.calralia.drive.OXDrive
import com.calralia.drive.net.requests.isSessionAware
import com.calralia.drive.session.SessionManager
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Builds an HTTP client and endpoint services for [baseUrl]. Every client shares one dispatcher, so
 * [Companion.instance] cancels the calls of all of them; each request carries NetworkClient's headers, and the id of
 * the current session where it declares the session header (its placeholder, or the session's own id).
 */
class ApiBuilder(private val baseUrl: String, private val followRedirects: Boolean) {

    /** [followRedirects] is left at false where bit 2 of [mask] is set (the Java form of a default argument). */
    constructor(baseUrl: String, followRedirects: Boolean, mask: Int, marker: DefaultConstructorMarker?) :
            this(baseUrl, mask and 2 == 0 && followRedirects)

    val clientBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder()
            .dispatcher(instance)
            .followRedirects(followRedirects)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                @Suppress("UNCHECKED_CAST")
                for ((name, value) in NetworkClient.instance.headers as Map<String, String>) {
                    request.header(name, value)
                }
                if (chain.request().isSessionAware) {
                    val session = SessionManager.getInstance().sessionId
                    if (session == null) request.removeHeader(ApiPaths.SESSION) else request.header(ApiPaths.SESSION, session)
                }
                chain.proceed(request.build())
            }

    fun <T> createService(client: OkHttpClient, cls: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(OXDrive.getInstance().gson))
            .build()
            .create(cls)

    companion object {
        val instance = Dispatcher()
    }
}
