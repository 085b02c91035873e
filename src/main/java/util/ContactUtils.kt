package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.core.VersionInfo
import com.calralia.drive.R

object ContactUtils {
    /** Opens a mail to the support address, its subject naming the app and its version. */
    @JvmStatic
    fun openSupportContact(context: Context) {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_contact_address)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_contact_subject, context.getString(R.string.app_name), VersionInfo.getVersionName()))
        try {
            context.startActivity(mail)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.support_contact_no_app, Toast.LENGTH_LONG).show()
        }
    }
}
