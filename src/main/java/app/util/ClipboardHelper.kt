package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import app.core.AppContext

/** The system clipboard, whose content a list can paste into its folder. */
object ClipboardHelper {
    private val manager: ClipboardManager
        get() = AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** The clipboard's content; null when it holds none. */
    fun clip(): ClipData? = manager.primaryClip

    /** Empties the clipboard (after its content was pasted). */
    fun clear() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip()
        } else {
            manager.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
    }
}
