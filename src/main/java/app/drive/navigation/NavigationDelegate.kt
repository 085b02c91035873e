package app.drive.navigation

import androidx.compose.runtime.mutableStateMapOf
import app.ui.composables.DialogModel

/** The navigation of a screen ([NavigationHandler]) that also keeps the dialog each part of the screen shows, by key. */
class NavigationDelegate : NavigationHandler() {
    private val dialogs = mutableStateMapOf<String, DialogModel>()

    /** Shows [dialog] under [key]; null takes the dialog of [key] away. */
    fun showDialog(key: String, dialog: DialogModel?) {
        if (dialog == null) dialogs.remove(key) else dialogs[key] = dialog
    }

    /** The dialog shown under [key], if any. */
    fun dialog(key: String): DialogModel? = dialogs[key]
}
