package app.mfa

/** A login waiting for its second factor: the [MfaInfo] the server sent with it. */
class MfaSession(val mfaInfo: MfaInfo?)
