package com.calralia.drive.api;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.calralia.drive.api.model.UserInfo;
import com.calralia.drive.api.request.ApiRequest;
import com.calralia.drive.config.AppConfig;
import com.calralia.drive.security.Session;

import app.network.ApiPaths;

/** What the server tells about a session's user: the user call, and the picture it named last. */
public final class SessionLoader {
    private final Session session;

    private SessionLoader(Session session) {
        this.session = session;
    }

    public static SessionLoader forSession(Session session) {
        return new SessionLoader(session);
    }

    /** The address of the user's picture from the last user call, null where the server named none. */
    public String getAvatarUrl() {
        return AppConfig.SessionPrefs.INSTANCE.getImageUrl();
    }

    /** The user call of [session]; its picture's address is kept before [callback] hears of the user. */
    public static Request<UserInfo> requestUserInfo(Session session, ApiRequest.Callback<UserInfo> callback) {
        return new ApiRequest<>(session, ApiPaths.MODULE_USER, ApiPaths.ACTION_GET, UserInfo.class, new ApiRequest.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                AppConfig.SessionPrefs.INSTANCE.setImageUrl(userInfo.getImageUrl());
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(VolleyError error) {
                callback.onError(error);
            }
        });
    }
}
