package extras

import android.content.Intent

/** What a file's screen is opened for, as its intent carries it: the local id of the file's entry (FILE_INFO_ID). */
class IntentExtras(val fileInfoId: Int) {
    companion object {
        const val FILE_INFO_ID = "com.calralia.drive.intent.Extra.FILE_INFO_ID"

        @JvmStatic
        fun parse(intent: Intent?): IntentExtras = IntentExtras(intent?.getIntExtra(FILE_INFO_ID, -1) ?: -1)
    }
}
