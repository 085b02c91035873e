@file:JvmName("ViewUtils")

package app.drive.link

import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.BottomNavContainer
import com.calralia.drive.R

/** Shows or hides the bottom navigation of [fragment]'s screen: its [container] and the host's bottom bar, where it has one. */
fun setBottomNavigationVisible(container: BottomNavContainer, visible: Boolean, fragment: Fragment) {
    val visibility = if (visible) View.VISIBLE else View.GONE
    container.root.visibility = visibility
    fragment.activity?.findViewById<View>(R.id.bottom_navigation)?.visibility = visibility
}
