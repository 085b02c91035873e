package settings

import app.settings.AppSettings
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Hdr

/** The camera screen's last flash, facing and HDR, kept in the settings store by [save]. */
class CameraSettings {
    var flash: Flash = read("mCameraFlash", Flash.AUTO)
    var facing: Facing = read("mCameraFacing", Facing.BACK)
    var hdr: Hdr = read("mCameraHdr", Hdr.OFF)

    fun save() {
        AppSettings.put(PREFIX + "mCameraFlash", flash.name)
        AppSettings.put(PREFIX + "mCameraFacing", facing.name)
        AppSettings.put(PREFIX + "mCameraHdr", hdr.name)
    }

    private inline fun <reified T : Enum<T>> read(key: String, default: T): T =
        AppSettings.get(PREFIX + key)?.let { name -> enumValues<T>().firstOrNull { it.name == name } } ?: default

    private companion object {
        const val PREFIX = "com.calralia.drive.model.Settings."
    }
}
