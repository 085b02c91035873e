package com.calralia.drive.api.model;

import com.google.gson.annotations.SerializedName;

/** The signed-in user as the server's user call tells: name, mail and picture. */
public class UserInfo {
    @SerializedName("display_name")
    private String name;

    @SerializedName("email1")
    private String mail;

    @SerializedName("image1_url")
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getMail() {
        return mail;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
