/*
 * Reads the names of available modules from the data field into a set, which starts empty and
 * drops duplicates; the getter returns that set itself.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

public class AvailableModules extends OXResponse {
    @Expose
    @SerializedName("data")
    private final Set<String> mModules = new HashSet<String>();

    public Set<String> getAvailableModules() {
        return mModules;
    }

}
