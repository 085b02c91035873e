/*
 * Maps the response's data array onto root folders, null if absent.
 */
package com.calralia.drive.net.responses

import com.google.gson.annotations.SerializedName

class RootFolders : OXResponse() {

    @SerializedName("data")
    var folders: List<RootFolder>? = null
}
