package app.guard

import android.view.View
import app.events.GuardEvent
import app.sync.SyncPlanner
import events.GuardDecryptEvent

/** What a list does once Guard opened an encrypted file for decryption. */
object GuardHelper {
    /** Copies the decrypted file of [event] beside it, with a snackbar on [view] while it runs. */
    fun decrypt(event: GuardEvent, view: View) {
        SyncPlanner.showDecryptSnackbar(GuardDecryptEvent(event.fileInfo, event.fileInfo.rootId), view)
    }
}
