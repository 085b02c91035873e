/*
 * Builds and holds three OkHttp clients, each with a matching endpoint service, all pointed at the
 * server base URL read from app settings, plus a shared header map that carries a User-Agent.
 * Setup runs once in the static initializer. If it throws, the error is reported and logged and
 * the fields stay unset, so each getter then throws an uninitialized-property exception.
 * initClients can be called again to rebuild everything, and callers read the clients and services
 * through the getters on instance.
 */
package app.network;

import android.os.Build;

import com.calralia.drive.exception.ExceptionReporter;
import com.jaredrummler.android.device.DeviceName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import logging.Logger;
import app.settings.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkClient {
    public static final NetworkClient instance = new NetworkClient();
    public static OkHttpClient client;
    public static ApiEndpoints endpoints;
    public static OkHttpClient downloadUploadClient;
    public static DownloadUploadEndpoints downloadUploadEndpoints;
    public static OkHttpClient sessionRetryClient;
    public static SessionRetryEndpoints sessionRetryEndpoints;
    /**
     * Insertion-ordered shared headers; addUserAgentHeader writes the User-Agent entry and
     * replaces any earlier one when setup is repeated. getHeaders hands out this same map.
     */
    private static final Map headers = new LinkedHashMap();
    public static final int retryLimit = 8;

    static {
        // Catching here keeps an empty URL or an encoding failure from failing class loading; the
        // failure is reported and logged instead.
        try {
            initClients();
        } catch (Exception e) {
            ExceptionReporter.report(e);
            Logger.INSTANCE.error(e, "NetworkClient setup failed");
        }
    }

    private NetworkClient() {
    }

    public static final void initClients() throws UnsupportedEncodingException {
        String baseUrl = AppSettings.getString$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mServerBaseUrl", (String) null, 2, (Object) null);
        // An empty base URL skips all building and ends in the IllegalStateException below.
        if (baseUrl.length() != 0) {
            // Each pair gets its own ApiBuilder, and its endpoint service is created on the client
            // built by that same builder.
            ApiBuilder apiBuilder = new ApiBuilder(baseUrl, false, 2, (DefaultConstructorMarker) null);
            NetworkClient networkClient = instance;
            networkClient.setClient((OkHttpClient) apiBuilder.getClientBuilder().build());
            Class<ApiEndpoints> cls = ApiEndpoints.class;
            networkClient.setEndpoints((ApiEndpoints) apiBuilder.createService(networkClient.getClient(), cls));
            ApiBuilder apiBuilder2 = new ApiBuilder(baseUrl, false, 2, (DefaultConstructorMarker) null);
            networkClient.setDownloadUploadClient((OkHttpClient) apiBuilder2.getClientBuilder().build());
            Class<DownloadUploadEndpoints> cls2 = DownloadUploadEndpoints.class;
            networkClient.setDownloadUploadEndpoints((DownloadUploadEndpoints) apiBuilder2.createService(networkClient.getDownloadUploadClient(), cls2));
            // The session-retry pair uses the two-argument constructor with false passed
            // explicitly, while the first two pairs go through the defaulting constructor.
            ApiBuilder apiBuilder3 = new ApiBuilder(baseUrl, false);
            networkClient.setSessionRetryClient((OkHttpClient) apiBuilder3.getClientBuilder().build());
            Class<SessionRetryEndpoints> cls3 = SessionRetryEndpoints.class;
            networkClient.setSessionRetryEndpoints((SessionRetryEndpoints) apiBuilder3.createService(networkClient.getSessionRetryClient(), cls3));
            // Runs last, so the User-Agent header is added only after all three client and service
            // pairs have been set.
            networkClient.addUserAgentHeader();
            return;
        }
        throw new IllegalStateException("Server base URL was null or empty during NetworkBuilder initialization");
    }

    /**
     * Delegates to the shared ApiBuilder instance rather than to the clients held here.
     */
    public static final void cancelAll() {
        ApiBuilder.Companion.getInstance().cancelAll();
    }

    /**
     * Builds a value that ends in something like "(OS: 14; device: My+Phone)". The device name is
     * URL-encoded as UTF-8, so a space becomes '+' and other reserved characters are
     * percent-escaped.
     */
    private final void addUserAgentHeader() throws UnsupportedEncodingException {
        Map<String, String> headerMap = headers;
        StringBuilder sb = new StringBuilder();
        sb.append("ExampleCo.Android.Sync/4.0.6.8017030 (OS: ");
        sb.append(Build.VERSION.RELEASE);
        sb.append("; device: ");
        sb.append(URLEncoder.encode(DeviceName.getDeviceName(), "UTF-8"));
        sb.append(')');
        headerMap.put("User-Agent", sb.toString());
    }

    /**
     * Returns the field, or throws through the Kotlin runtime when setup never completed, so the
     * trailing return null is never reached. The other getters follow the same pattern.
     */
    public final OkHttpClient getClient() {
        OkHttpClient httpClient = client;
        if (httpClient != null) {
            return httpClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("client");
        return null;
    }

    public final Map getHeaders() {
        return headers;
    }

    public final OkHttpClient getDownloadUploadClient() {
        OkHttpClient httpClient = downloadUploadClient;
        if (httpClient != null) {
            return httpClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("downloadUploadClient");
        return null;
    }

    public final DownloadUploadEndpoints getDownloadUploadEndpoints() {
        DownloadUploadEndpoints value = downloadUploadEndpoints;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("downloadUploadEndpoints");
        return null;
    }

    public final ApiEndpoints getEndpoints() {
        ApiEndpoints value = endpoints;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endpoints");
        return null;
    }

    public final OkHttpClient getSessionRetryClient() {
        OkHttpClient httpClient = sessionRetryClient;
        if (httpClient != null) {
            return httpClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionRetryClient");
        return null;
    }

    public final SessionRetryEndpoints getSessionRetryEndpoints() {
        SessionRetryEndpoints value = sessionRetryEndpoints;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionRetryEndpoints");
        return null;
    }

    /**
     * Rejects null before assigning, as each setter here does. The setters are instance methods,
     * but they write the static fields.
     */
    public final void setClient(OkHttpClient httpClient) {
        Intrinsics.checkNotNullParameter(httpClient, "<set-?>");
        client = httpClient;
    }

    public final void setDownloadUploadClient(OkHttpClient httpClient) {
        Intrinsics.checkNotNullParameter(httpClient, "<set-?>");
        downloadUploadClient = httpClient;
    }

    public final void setDownloadUploadEndpoints(DownloadUploadEndpoints value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        downloadUploadEndpoints = value;
    }

    public final void setEndpoints(ApiEndpoints value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        endpoints = value;
    }

    public final void setSessionRetryClient(OkHttpClient httpClient) {
        Intrinsics.checkNotNullParameter(httpClient, "<set-?>");
        sessionRetryClient = httpClient;
    }

    public final void setSessionRetryEndpoints(SessionRetryEndpoints value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        sessionRetryEndpoints = value;
    }
}
