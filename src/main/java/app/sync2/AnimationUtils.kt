package app.sync2

import android.content.Context
import android.os.PowerManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.RecyclerView
import com.calralia.drive.OXDrive

object AnimationUtils {
    /** Whether the user has made the automatic-upload choice of the first start (on or off). */
    @JvmStatic
    fun isAutomaticUploadSetup(context: Context): Boolean =
        OXDrive.getInstance().preferences.contains("com.calralia.drive.model.Settings.mAutomaticUploadEnabled")

    /** A screen at least 600 dp wide in both directions. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Lets the entries of [recyclerView] fade in one after another, each [duration] ms, on its next layout. */
    @JvmStatic
    fun runLayoutAnimation(recyclerView: RecyclerView, duration: Long) {
        val animation = AlphaAnimation(0f, 1f).apply { this.duration = duration }
        recyclerView.layoutAnimation = LayoutAnimationController(animation, 0.15f)
        recyclerView.scheduleLayoutAnimation()
    }

    /** Shows [view] with the animation [anim]. */
    @JvmStatic
    fun show(view: View, @androidx.annotation.AnimRes anim: Int) {
        view.visibility = View.VISIBLE
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.context, anim))
    }

    /** Hides [view] after the animation [anim]. */
    @JvmStatic
    fun hide(view: View, @androidx.annotation.AnimRes anim: Int) {
        val animation = android.view.animation.AnimationUtils.loadAnimation(view.context, anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }
        })
        view.startAnimation(animation)
    }

    /** Whether the battery saver is on. */
    @JvmStatic
    fun isBatterySaver(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
}
