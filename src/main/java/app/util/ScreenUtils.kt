package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.drive.link.DeepLink
import app.sync2.ColorUtils
import app.ui.extensions.ScreenLink
import com.calralia.drive.util.DeviceUtils

/** [app.drive.util.RequestFocus] of this requester, under the name the timeline calls. */
@Composable
fun FocusRequester.FocusEffect() = app.drive.util.RequestFocus(this)

/** [app.drive.util.RefreshEffect] under the name the timeline calls. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshHost(state: PullToRefreshState, onRefresh: () -> Unit) = app.drive.util.RefreshEffect(state, onRefresh)

/** These pixels in dp. */
fun Int.dpFromPx(): Float = this / Resources.getSystem().displayMetrics.density

/** The screen shows the night (dark) theme. */
val Context.isNightMode: Boolean
    get() = ColorUtils.isNightMode(this)

/** A device worked by keys: the first element of a screen takes the focus. */
fun requiresInitialFocus(context: Context): Boolean = DeviceUtils.usesFocusNavigation(context)

/** Opens the settings, where the dark theme is chosen, from the [screen] that asked. */
fun Context.showNightMode(screen: ScreenLink.Screen) {
    val link = DeepLink(DeepLink.Screen.SETTINGS, mapOf("from" to screen.target.key))
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.toString())).setPackage(packageName))
}
