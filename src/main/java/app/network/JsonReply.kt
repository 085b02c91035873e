package app.network

import com.calralia.drive.net.responses.OXResponse
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** A reply whose "data" is read as it came: folder listings, versions, trash, shares, contacts, timeline events. */
class JsonReply : OXResponse() {
    @SerializedName("data")
    val data: JsonElement? = null
}
