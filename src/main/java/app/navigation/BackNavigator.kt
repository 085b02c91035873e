package app.navigation

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * The last step of back on every screen: a screen that is the root of its task goes to the background with the
 * task, as the launcher's back does on current Android; any other screen finishes.
 */
object BackNavigator {

    fun handleBack(activity: ComponentActivity) {
        activity.onBackPressedDispatcher.addCallback(activity) {
            if (activity.isTaskRoot) activity.moveTaskToBack(true) else activity.finish()
        }
    }
}
