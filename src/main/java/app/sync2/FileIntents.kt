package app.sync2

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents into the app. */
object FileIntents {
    /** Starts the app as its launcher icon does, bringing a running task to the front. */
    @JvmStatic
    fun launchIntent(context: Context): Intent =
        (context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

    /** Opens [url] in the browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** Opens the invite screen of the file or folder with local id [id]. */
    @JvmStatic
    fun shareInvite(context: Context, id: Int) = context.startActivity(
        Intent(context, com.calralia.drive.ui.activities.ShareInviteActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /** Opens the link screen of the file or folder with local id [id]. */
    @JvmStatic
    fun shareLink(context: Context, id: Int) = context.startActivity(
        Intent(context, com.calralia.drive.ui.activities.ShareLinkActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
