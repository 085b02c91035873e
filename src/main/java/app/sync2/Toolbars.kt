package app.sync2

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.calralia.drive.R

/** A screen's own toolbar: its back icon leaves the screen as the back key does. */
fun setupToolbar(toolbar: Toolbar, activity: Activity) {
    toolbar.setNavigationIcon(R.drawable.ic_nav_back)
    toolbar.setNavigationOnClickListener { activity.onBackPressed() }
}
