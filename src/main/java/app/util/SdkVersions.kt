package app.util

import android.os.Build

/** Android versions that change what the app asks for. */
object SdkVersions {
    /** Android 13 or newer: media permissions per kind (images, videos). */
    fun isAtLeastT(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** The system photo picker picks media without a storage permission (Android 13 or newer). */
    fun usePhotoPicker(): Boolean = isAtLeastT()
}
