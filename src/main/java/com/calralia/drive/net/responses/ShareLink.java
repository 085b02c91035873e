/*
 * Models a share-link reply parsed by Gson, where a nested "data" object carries url, password,
 * expiry_date, is_new and checksum, and each getter reads one of those fields from it.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareLink extends OXResponse {

    @Expose
    @SerializedName(value = "data")
    private final Data data;

    /**
     * Starting from an empty Data means the getters do not fail when the reply has no data member;
     * they return null, or false for isNew.
     */
    public ShareLink() {
        data = new Data();
    }

    public String getChecksum() {
        return data.checksum;
    }

    /**
     * This is a boxed Long, so it is null when expiry_date is absent rather than zero.
     */
    public Long getExpirationDate() {
        return data.expirationDate;
    }

    public String getPassword() {
        return data.password;
    }

    public String getUrl() {
        return data.url;
    }

    public boolean isNew() {
        return data.isNew;
    }

    private static class Data {
        @Expose
        @SerializedName(value = "url")
        private String url;
        @Expose
        @SerializedName(value = "password")
        private String password;

        @Expose
        @SerializedName(value = "expiry_date")
        private Long expirationDate;

        @Expose
        @SerializedName(value = "is_new")
        private boolean isNew;

        @Expose
        @SerializedName(value = "checksum")
        private String checksum;
    }
}
