/*
 * Models a reply listing shared items: the nested "data" object holds a files list and a
 * directories list, and getFolders exposes the directories one.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.model.entities.FileMetaData;
import com.calralia.drive.model.entities.FolderMetaData;

import java.util.List;

public class SharedItems extends OXResponse {

    @Expose
    @SerializedName(value = "data")
    private final Data data;

    /**
     * The empty Data keeps the getters from failing when no data member is parsed.
     */
    public SharedItems() {
        data = new Data();
    }

    /**
     * This is null, not an empty list, when the reply carries no files entry.
     */
    public List<FileMetaData> getFiles() {
        return data.files;
    }

    public List<FolderMetaData> getFolders() {
        return data.directories;
    }

    private static class Data {
        @Expose
        @SerializedName(value = "files")
        private List<FileMetaData> files;
        @Expose
        @SerializedName(value = "directories")
        private List<FolderMetaData> directories;
    }
}
