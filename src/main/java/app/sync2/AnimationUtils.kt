package app.sync2

import android.content.Context
import android.os.PowerManager
import com.calralia.drive.OXDrive

object AnimationUtils {
    /** Whether the user has made the automatic-upload choice of the first start (on or off). */
    @JvmStatic
    fun isAutomaticUploadSetup(context: Context): Boolean =
        OXDrive.getInstance().preferences.contains("com.calralia.drive.model.Settings.mAutomaticUploadEnabled")

    /** A screen at least 600 dp wide in both directions. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Whether the battery saver is on. */
    @JvmStatic
    fun isBatterySaver(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
}
