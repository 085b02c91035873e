/*
 * Lists original and client versions and renders them as JSON through the shared Gson instance.
 * Both lists start empty, so callers can add to them at once and an unfilled object gives empty
 * arrays.
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.OXDrive;

import java.util.ArrayList;
import java.util.List;

public class Versions {

    @Expose
    @SerializedName("originalVersions")
    public final List<Version> originalVersions = new ArrayList<Version>();

    @Expose
    @SerializedName("clientVersions")
    public final List<Version> clientVersions = new ArrayList<Version>();


    public String toJson() {
        return OXDrive.getInstance().getGson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }

}
