package app.privacy

import android.content.Context
import app.sync2.FileIntents
import com.calralia.drive.R

/** The privacy statement, opened in the browser. */
object PrivacyHelper {
    fun open(context: Context) = FileIntents.openUrl(context, context.getString(R.string.privacy_url))
}
