/*
 * Runs a full-screen camera capture screen that shows the taken picture for review and, if
 * accepted, writes its bytes to a file path passed in with the launching intent. Saved flash,
 * facing and HDR settings from shared preferences are applied to the camera view at start, and
 * every toggle writes the new value back to the view, the settings and the view model. After a
 * picture is taken, the orientation is held fixed, and Glide decodes the picture into the preview.
 * Accepting saves on an IO coroutine and finishes with RESULT_OK; retaking fades the preview away
 * and releases the orientation.
 */
package com.calralia.drive.camera

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calralia.drive.util.AnimationUtils
import com.calralia.drive.ui.databinding.ActivityCameraBinding
import com.calralia.drive.vanilla.R
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Hdr
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

/**
 * {android.app.Activity} that captures an Image through the camera and shows a preview of the captured image.
 * If the image is accepted, it is saved to the {java.io.File} location specified by {android.net.Uri} parameter.
 */
class CameraActivity : AppCompatActivity() {

    /**
     * RESULT_PERMISSION_DENIED is the result code set when the camera permission is still missing
     * after a permission request; EXTRA_URI_KEY names the intent extra that holds the target Uri.
     */
    companion object {
        val RESULT_PERMISSION_DENIED = 4011

        val REQUEST_CODE = 123
        val EXTRA_URI_KEY = "EXTRA_URI"
    }

    /**
     * Assigned in onCreate after initViewModel, so the button callbacks that use it must not fire
     * before setContentView has run.
     */
    private lateinit var binding: ActivityCameraBinding
    private lateinit var viewModel : CameraActivityViewModel
    private lateinit var cameraSettings: CameraSettings

    /**
     * Order matters: setupWindow must come before setContentView, and the settings must be loaded
     * before initViewModel pushes them to the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        initCameraSettings()
        initViewModel()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        binding.viewModel = viewModel
        // Lets the camera view follow the activity lifecycle instead of being opened and closed by
        // hand.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.audio = Audio.OFF
        // Restores the last saved flash, facing and HDR choices.
        binding.cameraView.flash = cameraSettings.flash
        binding.cameraView.facing = cameraSettings.facing
        binding.cameraView.hdr = cameraSettings.hdr
        binding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
        binding.cameraView.q(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                reportCameraError(exception)
            }

            override fun onCameraOpened(options: CameraOptions) {
                applyCameraOptions(options)
            }

            override fun onPictureTaken(result: PictureResult) {
                // Holds the current orientation while the preview is on screen; it is released
                // again on retake and in onDestroy.
                toggleOrientation()
                showPreview(result)
            }
        })
    }

    /**
     * Puts orientation back under sensor control in case a picture was taken and the screen was
     * still locked.
     */
    override fun onDestroy() {
        super.onDestroy()
        unlockOrientation()
    }

    /**
     * Checks that the required permissions are given by the user.
     *
     */
    override fun onRequestPermissionsResult(requestCode : Int, permissions: Array<out String>, grantResults: IntArray) {
        // The request code is not checked, so any permission result that leaves CAMERA ungranted
        // ends the activity with RESULT_PERMISSION_DENIED.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(!hasPermission(Manifest.permission.CAMERA)) {
            setResult(RESULT_PERMISSION_DENIED)
            finish()
        }
    }

    /**
     * CameraSettings reads from and, through save(), writes to the default shared preferences.
     */
    private fun initCameraSettings() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        cameraSettings = CameraSettings(preferences)
    }

    /**
     * Each toggle follows the same steps: change the camera view, copy the new value into
     * cameraSettings, save it, then push the settings to the view model so the UI matches.
     */
    private fun initViewModel() {
        val model = ViewModelProvider(this).get(CameraActivityViewModel::class.java)
        viewModel = model
        viewModel.setButtonListener(object : CameraActivityViewModel.ButtonListener {
            override fun onCapture() {
                binding.cameraView.K()
            }
            override fun onHdrToggle() {
                // HDR flips between OFF and ON; any other value falls back to OFF.
                binding.cameraView.hdr = when (binding.cameraView.hdr) {
                    Hdr.OFF -> Hdr.ON
                    Hdr.ON -> Hdr.OFF
                    else -> Hdr.OFF
                }
                cameraSettings.hdr = binding.cameraView.hdr
                cameraSettings.save()
                viewModel.updateSettings(cameraSettings)
            }
            override fun onFlashToggle() {
                // Flash cycles ON to AUTO to OFF and back to ON; TORCH stays TORCH, and any other
                // value becomes OFF.
                binding.cameraView.flash = when (binding.cameraView.flash) {
                    Flash.ON -> Flash.AUTO
                    Flash.AUTO -> Flash.OFF
                    Flash.OFF -> Flash.ON
                    Flash.TORCH -> Flash.TORCH
                    else -> Flash.OFF
                }
                cameraSettings.flash = binding.cameraView.flash
                cameraSettings.save()
                viewModel.updateSettings(cameraSettings)
            }
            override fun onFacingToggle() {
                // The facing change is skipped whenever either check on the camera view returns
                // true.
                if(binding.cameraView.D() || binding.cameraView.E()) return
                // toggleFacing returns the new facing, which is stored so it is restored next
                // time.
                cameraSettings.facing = binding.cameraView.toggleFacing()
                cameraSettings.save()
                viewModel.updateSettings(cameraSettings)
            }
        })
        // Gives the view model the loaded settings before the first toggle.
        viewModel.updateSettings(cameraSettings)
    }

    /**
     * requestWindowFeature has to run before any content is set, so this must stay ahead of
     * setContentView.
     */
    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun unlockOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * Duration in milliseconds for the first fade in each chain; the nested fades are called
     * without a duration.
     */
    private fun getAnimationDuration(): Long = 66L

    /**
     * A missing extra throws IllegalArgumentException; inside saveImage this is caught and sent to
     * onError.
     */
    private fun getRequestPictureUri(): Uri {
        return intent.getParcelableExtra(EXTRA_URI_KEY) ?:
        throw IllegalArgumentException("extra $Companion.KEY_REQUEST_PICTURE_URI is required")
    }

    /**
     * Sets each support flag from whether the opened camera supports the currently saved value;
     * any exception is swallowed, leaving the flags as they were.
     */
    private fun applyCameraOptions(options: CameraOptions) {
        try {
            viewModel.flashSupported.set(options.supports(cameraSettings.flash))
            viewModel.facingSupported.set(options.supports(cameraSettings.facing))
            viewModel.hdrSupported.set(options.supports(cameraSettings.hdr))
        } catch(e: Exception) {}
    }

    /**
     * Glide decodes the raw picture bytes into the preview view, and PreviewLoadListener chooses
     * what happens next.
     */
    private fun showPreview(picture: PictureResult) {
        val builder = Glide.with(this).load(picture.data)
        builder.H0(PreviewLoadListener(picture)).into(binding.preview)
    }

    /**
     * Used for retake: it releases orientation, fades out the buttons and preview, and only then
     * fades out the background, which reveals the live camera again.
     */
    private fun showAcceptDeclineButtons() {
        unlockOrientation()
        AnimationUtils.fadeOut(binding.acceptDeclineContainer, getAnimationDuration())
        AnimationUtils.fadeOut(binding.preview, getAnimationDuration()) {
            AnimationUtils.fadeOut(binding.previewBackground)
        }
    }

    /**
     * On failure no result is set, so the caller gets the default RESULT_CANCELED after the toast.
     */
    private fun saveImageAndFinish(picture: PictureResult) {
        saveImage(picture, {
            setResult(RESULT_OK)
            finish()
        }, {
            // The callbacks run on the IO thread, so the toast has to be posted to the UI thread.
            runOnUiThread {
                Toast.makeText(this@CameraActivity, R.string.camera_error_save,
                    Toast.LENGTH_LONG).show()
                finish()
            }
        })
    }

    /**
     * The first try resolves the file and opens the stream, returning early on failure so the
     * finally block never sees an unassigned stream. The second writes the bytes, and the finally
     * block flushes and closes the stream either way.
     */
    private fun saveImage(picture: PictureResult, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val file: File
            val outStream: FileOutputStream
            try {
                val uri = getRequestPictureUri()
                // The Uri's path is used directly as a file path.
                file = File(uri.getPath())
                outStream = FileOutputStream(file)
            } catch (e: Throwable) {
                onError(e)
                return@launch
            }
            try{
                file.writeBytes(picture.data)
                onSuccess()
            } catch (e: Throwable) {
                onError(e)
            } finally {
                outStream.flush()
                outStream.close()
            }
        }
    }

    private fun showDecodeErrorAndFinish() {
        Toast.makeText(this, R.string.camera_error_decode, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun reportCameraError(exception: CameraException) {
        // Logs the full exception before the generic toast, then ends the activity.
        Timber.e(exception)
        Toast.makeText(this, R.string.camera_error_generic, Toast.LENGTH_LONG).show()
        finish()
    }

    // Locks the activity to the orientation it currently has.
    private fun toggleOrientation() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    private fun hasPermission(permission: String) : Boolean {
        return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Keeps the PictureResult so that an accept from the preview can save those same bytes.
     */
    private inner class PreviewLoadListener(private val picture: PictureResult)
        : RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            showDecodeErrorAndFinish()
            // Returning false lets Glide go on with its default failure handling for the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The background fades in first over the short duration, and only then do the preview
            // and the accept/decline buttons appear.
            AnimationUtils.fadeIn(binding.previewBackground, getAnimationDuration()) {
                AnimationUtils.fadeIn(binding.preview)
                AnimationUtils.fadeIn(binding.acceptDeclineContainer)
            }
            // Replaces the view model's controls for each picture, so accept always saves the
            // picture now shown.
            viewModel.setControls(object : CameraActivityViewModel.Controls {
                override fun onAccept() {
                    saveImageAndFinish(picture)
                }
                override fun onRetake() {
                    showAcceptDeclineButtons()
                }
            })
            // Returning false lets Glide still set the decoded image on the preview view.
            return false
        }
    }
}
