package app.requests

/** JSON body of the MFA code submission. */
data class MfaCodeRequest(val code: String)
