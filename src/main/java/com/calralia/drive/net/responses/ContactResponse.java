/*
 * Reads one contact from the data object and exposes its display name, first email and image URL.
 * The nested Contact maps the JSON keys to these fields, and each getter returns null when its
 * field is absent.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactResponse extends OXResponse {

    @Expose
    @SerializedName("data")
    private final Contact mContact = new Contact();

    public String getDisplayName() {
        return mContact.displayName;
    }

    public String getEmail1() {
        return mContact.email1;
    }

    public String getImageUrl() {
        return mContact.imageUrl;
    }

    private static class Contact {

        @Expose
        @SerializedName("display_name")
        private String displayName;

        @Expose
        @SerializedName("image1_url")
        private String imageUrl;

        @Expose
        @SerializedName("email1")
        private String email1;
    }
}
