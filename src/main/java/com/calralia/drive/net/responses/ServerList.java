/*
 * Keeps the results array as untyped objects, so Gson fills it with its generic maps, lists,
 * strings and numbers; the getter returns the list itself.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerList extends OXResponse {
    @Expose
    @SerializedName("results")
    private final List<Object> mServerInfo = new ArrayList<Object>();

    public List<Object> getServerList() {
        return mServerInfo;
    }
}
