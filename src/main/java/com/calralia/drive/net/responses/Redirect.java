/*
 * Parses a response that carries a redirect target string. A null body gives an empty Redirect
 * whose target is null and which reports no error.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redirect extends OXResponse {

    private Redirect() {
    }

    @Expose
    @SerializedName("redirect")
    public final String redirect = null;

    public static Redirect fromJson(final String json) {
        if (json == null) {
            return new Redirect();
        }

        final Redirect redirect = OXResponse.fromJson(json, Redirect.class);
        return redirect;
    }

    public String getRedirect() {
        return redirect;
    }
}
