package app.actions

import app.events.GuardEvent
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import exceptions.InvalidPasswordException
import network.ApiException
import org.greenrobot.eventbus.EventBus

/** What is done with an encrypted file once the Guard password is known: open it, or decrypt it. */
enum class GuardAction {
    Open,
    Decrypt;

    /**
     * Signs in to Guard with [password] and posts a [GuardEvent] with [file] and the token, for
     * the screen that opens or decrypts it; returns the token. A wrong password throws
     * [InvalidPasswordException].
     */
    suspend fun perform(file: FileInfo, password: String): String {
        val reply = ExportQueue.read(ApiPaths.MODULE_GUARD, ApiPaths.ACTION_AUTH, mapOf(ApiPaths.PASSWORD to password))
        reply.error?.let { throw if (it.code == ApiPaths.ERROR_GUARD_PASSWORD) InvalidPasswordException() else ApiException(it) }
        val token = (reply.result as JsonReply).data!!.asJsonObject.get("auth").asString
        EventBus.getDefault().post(GuardEvent(this, file, token))
        return token
    }
}
