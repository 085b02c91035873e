package app.mfa

import com.calralia.drive.net.responses.OXResponse
import com.google.gson.annotations.SerializedName

/** Login reply of an account with a second factor: the session waits for the code sent with [token]. */
class MfaInfo : OXResponse() {
    @SerializedName("mfa_required")
    val isRequired: Boolean = false

    @SerializedName("mfa_token")
    val token: String? = null

    @SerializedName("session")
    val sessionId: String? = null
}
