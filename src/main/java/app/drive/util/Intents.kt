@file:JvmName("Intents")

package app.drive.util

import android.content.Context
import android.content.Intent
import com.calralia.drive.ui.activities.ShareInviteActivity
import com.calralia.drive.ui.activities.ShareLinkActivity

/** The link screen of the file entry [id]. */
fun createLinkShareIntent(context: Context, id: Int): Intent = Intent(context, ShareLinkActivity::class.java)
    .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id)
    .putExtra("com.calralia.drive.intent.Extra.CALLED_FROM_MY_SHARES_ACTIVITY", true)

/** The invite screen of the file entry [id]. */
fun createShareIntent(context: Context, id: Int): Intent = Intent(context, ShareInviteActivity::class.java)
    .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id)
