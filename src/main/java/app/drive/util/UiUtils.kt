@file:JvmName("UiUtils")

package app.drive.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import app.sync2.AnimationUtils

/** Whether the device has a tablet's screen. */
fun isTablet(context: Context): Boolean = AnimationUtils.isTablet(context)

/** Gives [focusRequester] the focus once its composable is on screen. */
@Composable
fun RequestFocus(focusRequester: FocusRequester) {
    LaunchedEffect(focusRequester) { runCatching { focusRequester.requestFocus() } }
}
