/*
 * Immutable sync error record built either from a server response or from a parcel, with its
 * fields mapped to JSON names through Gson annotations. The parcel layout is id, code, category,
 * categories, message, a parameter count and then that many parameter strings. toString serializes
 * the object to JSON once and keeps the result for later calls.
 */
package com.calralia.drive.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.OXDrive;
import com.calralia.drive.net.responses.IOXResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncError implements Parcelable {

    private static class SyncErrorCreator implements Parcelable.Creator<SyncError> {

        @Override
        public SyncError createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public SyncError[] newArray(int size) {
            return new SyncError[size];
        }

    }

    public static final Parcelable.Creator<SyncError> CREATOR = new SyncErrorCreator();

    @Expose
    @SerializedName("error_id")
    public final String id;

    @Expose
    @SerializedName("code")
    public final String code;

    @Expose
    @SerializedName("category")
    public final int category;

    @Expose
    @SerializedName("categories")
    public final String categories;

    @Expose
    @SerializedName("error")
    public final String message;

    @Expose
    @SerializedName("error_params")
    public final List<String> params;

    /**
     * Transient, so Gson skips it and its own cached JSON never appears inside the output; it is
     * also left out of the parcel.
     */
    private transient String cachedJson;

    private SyncError(final Parcel inParcel) {
    	this.id = inParcel.readString();
    	this.code = inParcel.readString();
    	this.category = inParcel.readInt();
    	this.categories = inParcel.readString();
    	this.message = inParcel.readString();
        // The count written by writeToParcel tells how many parameter strings follow.
        final int paramsCount = inParcel.readInt();
        this.params = new ArrayList<String>(paramsCount);
        for (int i = 0; i < paramsCount; i++) {
            this.params.add(inParcel.readString());
        }
    }

    private SyncError(final IOXResponse response) {
    	this.id = response.getErrorId();
    	this.code = response.getCode();
    	this.category = response.getCategory();
    	this.categories = response.getCategories();
    	this.message = response.getError();
    	// Responses supply no parameters here, so such an error parcels with a count of 0.
    	this.params = Collections.emptyList();
    }

    private SyncError() {
        this.id = null;
        this.code = null;
        // Category -1 and null strings mark an error without any response data.
        this.category = -1;
        this.categories = null;
        this.message = null;
        this.params = Collections.emptyList();
    }

    public static SyncError fromParcel(Parcel inParcel) {
        return new SyncError(inParcel);
    }

    public static SyncError fromResponse(IOXResponse response) {
        return new SyncError(response);
    }

    @Override
    public int describeContents() {
        return 0;
    }

	@Override
    public String toString() {
        if (null == this.cachedJson) {
            // Built with the application-wide Gson instance on the first call; later calls return
            // the same string.
            this.cachedJson = OXDrive.getInstance().getGson().toJson(this);
        }
        return this.cachedJson;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    	out.writeString(this.id);
    	out.writeString(this.code);
    	out.writeInt(this.category);
    	out.writeString(this.categories);
    	out.writeString(this.message);
        // Writes the count before the strings so the parcel constructor knows how many to read
        // back.
        out.writeInt(this.params.size());
        for (String param : this.params) {
            out.writeString(param);
        }
    }

}
