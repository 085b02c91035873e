/*
 * Parses a response whose data object may carry a redirect URL and a flag for appending the client
 * token; a missing URL makes hasUrl false, and a missing flag counts as false.
 */
package com.calralia.drive.net.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class JumpResponse : OXResponse() {

    val appendClientToken
        get() = data.appendClientToken == true

    val url
        get() = data.redirectUrl

    @SerializedName("data")
    @Expose
    private val data = Data()

    fun hasUrl() =
            url != null

    private class Data {

        @SerializedName("redirectUrl")
        @Expose
        val redirectUrl: String? = null

        @SerializedName("appendClientToken")
        @Expose
        val appendClientToken: Boolean? = null
    }
}
