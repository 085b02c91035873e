/*
 * An immutable triple of path, name and checksum that serializes to JSON under those three keys.
 * The factories fill either the directory or the file name and leave the other null. The Parcel
 * methods carry all three fields in a fixed order.
 */
package com.calralia.drive.model.entities;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.OXDrive;

public class Version {


    private Version(String directory, String fileName, String hashcode) {
        this.directory = directory;
        this.fileName = fileName;
        this.hashcode = hashcode;
    }

    @Expose
    @SerializedName("path")
    public final String directory;

    @Expose
    @SerializedName("name")
    public final String fileName;

    @Expose
    @SerializedName("checksum")
    public final String hashcode;

    public static Version fromFileInfo(final FileInfo fileInfo, final String checksum) {
        final String name = fileInfo.getLocalName();
        // File versions use the local name with no path, and the checksum comes from the caller
        // rather than from the FileInfo.
        return new Version(null, name, checksum);
    }

    public static Version fromDirectory(String path, String hashcode) {
        // An empty or null path stands for the root, so it becomes "/".
        if (TextUtils.isEmpty(path)) {
            path = "/";
        }
        return new Version(path, null, hashcode);
    }

    public static Version fromFile(String name, String hashcode) {
        return new Version(null, name, hashcode);
    }

    public String toJson() {
        return OXDrive.getInstance().getGson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }

    static Version fromParcel(Parcel in) {
        // Reads in the same order writeToParcel writes: path, name, then checksum.
        String path = in.readString();
        String name = in.readString();
        String checksum = in.readString();
        return new Version(path, name, checksum);
    }

    void writeToParcel(Parcel dest) {
        dest.writeString(directory);
        dest.writeString(fileName);
        dest.writeString(hashcode);
    }

    public static boolean hasHashcode(Version v) {
        if (v == null) {
            return false;
        }
        // False for a null version and for a null or empty checksum.
        return !TextUtils.isEmpty(v.hashcode);
    }

}
