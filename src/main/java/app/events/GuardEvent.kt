package app.events

import app.actions.GuardAction
import app.files.FileInfo

/** Guard accepted the password for [fileInfo]: [authToken] reads it, for the [action] asked for. */
class GuardEvent(private val action: GuardAction, val fileInfo: FileInfo, val authToken: String) {
    fun action(): GuardAction = action
}
