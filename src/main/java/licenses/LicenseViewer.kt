package licenses

import android.content.Context
import android.content.Intent

/** Shows the licenses of the third-party software in the app: the imprint screen with the version and that list. */
open class LicenseViewer {
    open fun show(context: Context) {
        context.startActivity(Intent().setClassName(context, IMPRINT_SCREEN))
    }

    private companion object {
        const val IMPRINT_SCREEN = "com.calralia.drive.ui.activities.ImprintActivity"
    }
}
