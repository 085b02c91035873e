package util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.calralia.drive.OXDrive

/** Runtime permissions of the app, as the import dialog asks about them. */
object PermissionRequest {
    /** Whether the app holds [permission]. */
    @JvmStatic
    fun check(permission: String): Boolean =
        ContextCompat.checkSelfPermission(OXDrive.getInstance(), permission) == PackageManager.PERMISSION_GRANTED
}
