package app.camera

import android.app.Activity
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.calralia.drive.ui.activities.CameraActivity
import java.io.File

/**
 * Takes a photo for [fragment] through [CameraActivity] into a new file of the app's cache and hands its file Uri
 * to [onPhoto] once the photo is written (a cancelled photo leaves nothing behind).
 */
class CameraRouter(private val fragment: Fragment, private val onPhoto: (Uri) -> Unit) {

    private var pending: File? = null

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val file = pending ?: return@registerForActivityResult
        pending = null
        if (result.resultCode == Activity.RESULT_OK && file.length() > 0) onPhoto(Uri.fromFile(file)) else file.delete()
    }

    fun takePhoto() {
        val context = fragment.requireContext()
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.jpg")
        pending = file
        launcher.launch(android.content.Intent(context, CameraActivity::class.java).setData(Uri.fromFile(file)))
    }
}
