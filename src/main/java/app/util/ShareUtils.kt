package app.util

import android.content.Context
import android.content.Intent
import app.drive.link.DeepLink

/** Sends a screen's link to another app through the system's share sheet. */
object ShareUtils {
    private fun sendIntent(text: String?) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)

    /** True when an app on the device takes shared text. */
    fun isShareAvailable(context: Context): Boolean = sendIntent(null).resolveActivity(context.packageManager) != null

    fun share(context: Context, link: DeepLink) {
        context.startActivity(Intent.createChooser(sendIntent(link.toString()), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
