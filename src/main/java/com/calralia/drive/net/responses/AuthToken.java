/*
 * Parses a login response into user id and name, context id, a random value, the session id and
 * the locale, on top of the common error fields.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken extends OXResponse {
    /**
     * Final fields must be assigned here; -1 and null are the values kept when the JSON leaves a
     * field out.
     */
    private AuthToken() {
        contextId = -1;
        locale = null;
        sessionId = null;
        random = null;
        userId = null;
        userName = null;
    }

    @Expose
    @SerializedName("user_id")
    public final String userId;

    @Expose
    @SerializedName("user")
    public final String userName;

    @Expose
    @SerializedName("context_id")
    public final int contextId;

    @Expose
    @SerializedName("random")
    public final String random;

    @Expose
    @SerializedName("session")
    public final String sessionId;

    @Expose
    @SerializedName("locale")
    public final String locale;


    public static AuthToken fromJson(final String json) {
        // A null body gives an empty token whose hasError is false, since errorId stays null.
        if (json == null) {
            return new AuthToken();
        }

        final AuthToken authToken = OXResponse.fromJson(json, AuthToken.class);
        return authToken;
    }
}
