package app.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.calralia.drive.ui.activities.CameraActivity
import com.calralia.drive.ui.activities.ScanCropActivity
import java.io.File

/**
 * Scans a page for [fragment]: a photo through [CameraActivity] into the app's cache, cropped in [ScanCropActivity];
 * [onScanned] gets the photo and the cropped page, [onCancelled] runs when the crop is given up. The caller marks a
 * passed-on page as handled; [cleanUp] deletes the photo, and the cropped page unless it was handled.
 */
class ScanRouter(
    private val fragment: Fragment,
    private val onScanned: (source: Uri, result: Uri) -> Unit,
    private val onCancelled: () -> Unit
) {
    private var source: File? = null
    private var result: Uri? = null
    private var handled = false

    private val cropLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val cropped = it.data?.getParcelableExtra<Uri>("EXTRA_RESULT")
        val photo = source
        if (it.resultCode == Activity.RESULT_OK && cropped != null && photo != null) {
            result = cropped
            onScanned(Uri.fromFile(photo), cropped)
        } else {
            onCancelled()
        }
    }

    private val cameraLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val photo = source ?: return@registerForActivityResult
        if (it.resultCode == Activity.RESULT_OK && photo.length() > 0) {
            cropLauncher.launch(Intent(fragment.requireContext(), ScanCropActivity::class.java).putExtra("EXTRA_SOURCE", Uri.fromFile(photo)))
        } else {
            cleanUp()
        }
    }

    fun startScan() {
        cleanUp()
        val context = fragment.requireContext()
        val photo = File(File(context.cacheDir, "scan").apply { mkdirs() }, "SCAN_${System.currentTimeMillis()}.jpg")
        source = photo
        handled = false
        cameraLauncher.launch(Intent(context, CameraActivity::class.java).setData(Uri.fromFile(photo)))
    }

    /** The cropped page went on to its result screen: [cleanUp] keeps it. */
    fun markHandled() {
        handled = true
    }

    fun cleanUp() {
        source?.delete()
        source = null
        if (!handled) result?.path?.let { File(it).delete() }
        result = null
    }
}
