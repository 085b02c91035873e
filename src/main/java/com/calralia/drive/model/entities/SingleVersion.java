/*
 * Holds the original and client versions of one item and renders them as JSON through the
 * application's shared Gson instance, which toString also uses.
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.OXDrive;

public class SingleVersion {
    @Expose
    @SerializedName("originalVersion")
    public Version originalVersion;

    @Expose
    @SerializedName("clientVersion")
    public Version clientVersion;


    public String toJson() {
        return OXDrive.getInstance().getGson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
