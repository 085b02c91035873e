package errors

import java.io.IOException

/** Encrypting ("Encrypt") or decrypting a file failed. */
class CryptoException(val action: String?, cause: Throwable? = null) : Exception(action, cause)

/** The device's storage could not be read or written. */
class LocalStorageException(cause: Throwable? = null) : IOException(cause)

/** The connection broke off while data was moving. */
class NetworkIoException(cause: Throwable? = null) : IOException(cause)

/** An error whose [reason] describes itself to the user. */
class DisplayableException(val reason: Reason) : Exception() {
    fun interface Reason {
        fun describe(context: android.content.Context): String
    }
}
