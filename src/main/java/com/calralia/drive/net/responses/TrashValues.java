/*
 * Models trash statistics from a reply whose nested "data" object holds totalSize, numFiles and
 * numFolders. isEmpty combines all three counts.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrashValues extends OXResponse {

    @Expose
    @SerializedName(value = "data")
    private final Data data;

    /**
     * With an empty Data, an absent data member makes all three counts read as 0.
     */
    public TrashValues() {
        data = new Data();
    }

    public long getNumFiles() {
        return data.numFiles;
    }

    public long getNumFolders() {
        return data.numFolders;
    }

    public long getTotalSize() {
        return data.totalSize;
    }

    /**
     * Trash counts as empty only when all three values are zero or less. For example, a size of 0,
     * 0 files and 1 folder gives false.
     */
    public boolean isEmpty() {
        return getTotalSize() <= 0 && getNumFiles() <= 0 && getNumFolders() <= 0;
    }

    private static class Data {
        @Expose
        @SerializedName(value = "totalSize")
        private long totalSize;
        @Expose
        @SerializedName(value = "numFiles")
        private long numFiles;
        @Expose
        @SerializedName(value = "numFolders")
        private long numFolders;
    }
}
