package intents

import android.content.Intent

/** The file entry id the intent names; throws when it names none. */
fun Intent.getFileInfoId(): Int = getIntExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", Int.MIN_VALUE)
    .takeIf { it != Int.MIN_VALUE } ?: throw IllegalArgumentException("unable to retrieve id")
