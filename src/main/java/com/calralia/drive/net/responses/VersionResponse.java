/*
 * Models a server version reply whose nested "data" object carries a version string.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse extends OXResponse {

    @Expose
    @SerializedName(value="data")
    public final Data data = null;

    /**
     * Private, so instances come only from Gson deserialization.
     */
    private VersionResponse() {}

    public String getVersion() {
        if (data == null) {
            return null;
        }
        return data.version;
    }

    private static class Data {
        @Expose
        @SerializedName(value = "version")
        private String version;
    }
}
