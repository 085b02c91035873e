@file:JvmName("FocusUtils")

package app.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.drive.util.isTablet

/** [app.drive.util.RequestFocus] under the name the trash screen calls. */
@Composable
fun RequestFocus(focusRequester: FocusRequester) = app.drive.util.RequestFocus(focusRequester)

/** Whether a list gives its first row the focus at once: on a tablet's screen (keyboard use), as My shares does. */
fun shouldFocusFirstItem(context: Context): Boolean = isTablet(context)
