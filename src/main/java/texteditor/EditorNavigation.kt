package texteditor

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController

/** The editor's navigation requests: [close] finishes the hosting activity once it hosts ([host]) the screen. */
class EditorNavigation {
    private var closed by mutableStateOf(false)

    fun close() {
        closed = true
    }

    @Composable
    fun host(navController: NavHostController, activity: Activity, onClose: (() -> Unit)? = null) {
        LaunchedEffect(closed, navController) {
            if (closed) {
                onClose?.invoke()
                activity.finish()
            }
        }
    }
}
