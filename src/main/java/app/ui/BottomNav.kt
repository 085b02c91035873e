package app.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.calralia.drive.R

/**
 * Shows or hides the bottom bar of [fragment]'s screen together with this container of it (hidden while a list
 * selects entries).
 */
fun View.setBottomNavVisible(visible: Boolean, fragment: Fragment) {
    isVisible = visible
    fragment.activity?.findViewById<View>(R.id.bottom_navigation)?.isVisible = visible
}
