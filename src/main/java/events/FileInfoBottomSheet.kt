package events

import app.bottomsheet.BottomSheetEvent

/** The file bottom sheet's actions as the lists hand them on. */
object FileInfoBottomSheet {

    /**
     * An add action chosen before a list could run it (e.g. a file to add, picked outside the app): the next
     * list's add button runs it, in its folder, instead of opening the add sheet.
     */
    object Action {
        private var pending: BottomSheetEvent? = null

        fun setPending(event: BottomSheetEvent?) {
            pending = event
        }

        /** The waiting action, taken once; null when none waits. */
        fun pending(): BottomSheetEvent? = pending.also { pending = null }
    }
}
