@file:JvmName("HelpUtils")

package app.drive.util

import android.content.Context
import app.drive.help.HelpPage
import app.sync2.FileIntents
import com.calralia.drive.R

/** Whether there is an online help (base address R.string.help_url; empty: none). */
fun isHelpAvailable(context: Context): Boolean = context.getString(R.string.help_url).isNotEmpty()

/** Opens the help page of [topic] in the browser. */
fun openHelp(context: Context, topic: HelpPage.Topic) = FileIntents.openUrl(context, context.getString(R.string.help_url) + topic.page)
