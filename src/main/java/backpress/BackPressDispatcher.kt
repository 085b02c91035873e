package backpress

import com.calralia.drive.ui.activities.MainActivity

/** Back as the main screen hands it to its screen. */
object BackPressDispatcher {
    /** A screen that goes back within itself: [onBackPressed] is true where it took Back. */
    interface Listener : MainActivity.BackHandler {
        fun onBackPressed(): Boolean

        override fun onNavigateUp(): Boolean = onBackPressed()
    }
}
