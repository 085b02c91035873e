package com.calralia.drive.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calralia.drive.AppPreferences;
import com.calralia.drive.OXDrive;
import com.calralia.drive.security.Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.network.ApiPaths;
import app.network.NetworkClient;

/**
 * A call of the drive server through Volley: {@code api/<module>?action=<action>} with the session's id in the
 * session header (and the client's headers, e.g. a web sign-in's cookies); the reply's data is read as {@code T},
 * an error reply fails the call.
 */
public class ApiRequest<T> extends Request<T> {

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(VolleyError error);
    }

    private final Session session;
    private final Class<T> type;
    private final Callback<T> callback;

    public ApiRequest(Session session, String module, String action, Class<T> type, Callback<T> callback) {
        super(Method.GET, AppPreferences.getServerUrl() + "api/" + module + "?" + ApiPaths.ACTION + "=" + action, callback::onError);
        this.session = session;
        this.type = type;
        this.callback = callback;
        setShouldCache(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>((Map<String, String>) NetworkClient.instance.getHeaders());
        if (session.getSessionId() != null) {
            headers.put(ApiPaths.SESSION, session.getSessionId());
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            JsonObject reply = JsonParser.parseString(new String(response.data, StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.has("error")) {
                return Response.error(new VolleyError(reply.get("error").getAsString()));
            }
            T result = OXDrive.getInstance().getGson().fromJson(reply.get("data"), type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T result) {
        callback.onSuccess(result);
    }
}
