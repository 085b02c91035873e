/*
 * Full-screen camera screen that takes one photo, shows it as a preview, and on accept writes the
 * bytes to the path of the Uri passed as the intent's data, then returns that Uri with RESULT_OK.
 * onCreate sets up the window, stores the Uri in the view model, draws the control icons from the
 * saved CameraSettings and configures the CameraView. A capture pins the orientation and loads the
 * bytes into the preview through Glide. Accept hands the save to the view model, which writes on
 * the IO dispatcher and calls back on Main to finish the screen; decline releases the orientation
 * and fades the overlays. Each tap on flash, HDR or facing saves the new value to CameraSettings
 * and redraws the icons.
 */
package com.calralia.drive.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calralia.drive.R
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Hdr
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import databinding.CameraBinding
import extensions.animateAlpha
import extensions.fadeOut
import extensions.toVisibility
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import settings.CameraSettings

class CameraActivity : AppCompatActivity() {

    /**
     * Obtained through viewModels(), so the target Uri and the save coroutine live in
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    class CameraViewModel : ViewModel() {
        /**
         * Set by loadIntentUri in onCreate; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var photoUri: Uri

        fun savePictureAsync(
            pictureResult: PictureResult,
            onSuccess: () -> Unit,
            onError: (Throwable) -> Unit
        ) {
            // The write runs on the IO dispatcher, and each callback is posted back to Main so it
            // can touch the activity and call finish.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Only the path part of the Uri is used, so the bytes go to that filesystem
                    // path; writeBytes creates the file or overwrites it.
                    val file = File(photoUri.path)
                    file.writeBytes(pictureResult.data)
                    viewModelScope.launch(Dispatchers.Main) { onSuccess() }
                } catch (e: Throwable) {
                    // Any throwable from building or writing the file is passed to onError instead
                    // of escaping the coroutine.
                    viewModelScope.launch(Dispatchers.Main) { onError(e) }
                }
            }
        }
    }

    private val viewModel: CameraViewModel by viewModels()
    /**
     * Flash, facing and HDR start from these saved values, and every control tap writes the new
     * value back with save().
     */
    private val cameraSettings = CameraSettings()
    private lateinit var binding: CameraBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requestWindowFeature has to be called before
        // any content is added.
        setupWindow()
        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before bindControls and setupCamera, so photoUri is set before any picture can
        // be saved.
        loadIntentUri()
        bindControls()
        setupCamera()
    }

    override fun onDestroy() {
        lockOrientation()
        super.onDestroy()
    }

    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun loadIntentUri() {
        val intentUri = intent.data
        // With no data Uri, require throws IllegalArgumentException out of onCreate.
        require(intentUri != null) { "intent data not set" }
        viewModel.photoUri = intentUri
    }

    private fun setupCamera() {
        // Binding to this lifecycle lets CameraView open and close the camera with the activity.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.audio = Audio.OFF
        binding.cameraView.flash = cameraSettings.flash
        binding.cameraView.facing = cameraSettings.facing
        binding.cameraView.hdr = cameraSettings.hdr
        binding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) = logError(exception)
            override fun onCameraOpened(options: CameraOptions) = updateVisibility(options)
            // The orientation is pinned first, so the preview keeps the orientation the photo was
            // taken in.
            override fun onPictureTaken(result: PictureResult) {
                toggleOrientation()
                loadPreview(result)
            }
        })
    }

    private fun bindControls() {
        // For any other value, the `else -> Unit` branches leave the icon as it is.
        when (cameraSettings.hdr) {
            Hdr.ON -> binding.hdrButton.setImageResource(R.drawable.baseline_hdr_on_white_48)
            Hdr.OFF -> binding.hdrButton.setImageResource(R.drawable.baseline_hdr_off_white_48)
            else -> Unit
        }
        when (cameraSettings.facing) {
            Facing.BACK -> binding.facingButton.setImageResource(R.drawable.ic_baseline_flip_camera_ios_white_48)
            Facing.FRONT -> binding.facingButton.setImageResource(R.drawable.ic_baseline_flip_camera_android_white_48)
            else -> Unit
        }
        when (cameraSettings.flash) {
            Flash.AUTO -> binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_auto_white_48)
            Flash.OFF -> binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_off_white_48)
            Flash.ON -> binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_on_white_48)
            Flash.TORCH -> binding.flashButton.setImageResource(R.drawable.ic_baseline_highlight_white_48)
            else -> Unit
        }
        // Cycles AUTO to OFF to ON and back to AUTO; TORCH stays TORCH, and any other value resets
        // to OFF. For example, a tap while the flash is OFF sets ON, saves it and shows the
        // flash-on icon.
        binding.flashButton.setOnClickListener {
            val flash = binding.cameraView.flash
            binding.cameraView.flash = when (flash) {
                Flash.AUTO -> Flash.OFF
                Flash.OFF -> Flash.ON
                Flash.ON -> Flash.AUTO
                Flash.TORCH -> Flash.TORCH
                else -> Flash.OFF
            }
            cameraSettings.flash = binding.cameraView.flash
            cameraSettings.save()
            // Calling bindControls again redraws the icons; it also assigns the click listeners
            // again, which replaces the previous ones.
            bindControls()
        }
        binding.hdrButton.setOnClickListener {
            val hdr = binding.cameraView.hdr
            binding.cameraView.hdr = when (hdr) {
                Hdr.ON -> Hdr.OFF
                Hdr.OFF -> Hdr.ON
                else -> Hdr.OFF
            }
            cameraSettings.hdr = binding.cameraView.hdr
            cameraSettings.save()
            bindControls()
        }
        binding.facingButton.setOnClickListener {
            // Taps are ignored while a picture or video is being taken.
            if (binding.cameraView.isTakingPicture || binding.cameraView.isTakingVideo) return@setOnClickListener
            // toggleFacing returns the new facing, and that value is saved.
            cameraSettings.facing = binding.cameraView.toggleFacing()
            cameraSettings.save()
            bindControls()
        }
        binding.captureButton.setOnClickListener {
            binding.cameraView.takePicture()
        }
    }

    private fun loadPreview(pictureResult: PictureResult) {
        Glide.with(this).load(pictureResult.data).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves Glide's default failure handling in place. The screen
                // closes without setting a result.
                finishActivity()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The background fades out over 120 ms, and then the preview image and the
                // accept/decline buttons are shown at full alpha.
                fadeOut(binding.previewBackground, 120L) {
                    binding.previewImage.alpha = 1.0f
                    binding.previewImage.visibility = View.VISIBLE
                    binding.acceptDeclineContainer.alpha = 1.0f
                    binding.acceptDeclineContainer.visibility = View.VISIBLE
                }
                // These listeners are attached only once the preview has loaded, and they capture
                // this particular pictureResult.
                binding.acceptButton.setOnClickListener { savePicture(pictureResult) }
                binding.declineButton.setOnClickListener { showControls() }
                return false
            }
        }).into(binding.previewImage)
    }

    private fun savePicture(pictureResult: PictureResult) {
        // On success, the result intent carries the same Uri the caller passed in. On error, the
        // screen finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        viewModel.savePictureAsync(pictureResult, {
            val intent = Intent().apply {
                data = viewModel.photoUri
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }, { finish() })
    }

    private fun logError(exception: CameraException) {
        // Any camera error is logged and closes the screen.
        Logger2.error(exception)
        finish()
    }

    // Hands the screen orientation back to the sensor
    private fun lockOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    private fun finishActivity() {
        finish()
    }

    // Pins the screen to the orientation currently shown
    private fun toggleOrientation() {
        with(resources.configuration) {
            // Orientations other than portrait or landscape leave requestedOrientation unchanged.
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> Unit
            }
        }
    }

    private fun updateVisibility(options: CameraOptions) {
        // Each button's visibility comes from whether the opened camera supports the currently
        // saved value for that control.
        binding.flashButton.visibility = options.supports(cameraSettings.flash).toVisibility()
        binding.facingButton.visibility = options.supports(cameraSettings.facing).toVisibility()
        binding.hdrButton.visibility = options.supports(cameraSettings.hdr).toVisibility()
    }

    private fun showControls() {
        // Decline releases the orientation pin and animates the overlays. The background's
        // animation is started from the lambda passed with the preview image's animation.
        lockOrientation()
        animateAlpha(binding.acceptDeclineContainer, 120L)
        animateAlpha(binding.previewImage, 120L) {
            animateAlpha(binding.previewBackground)
        }
    }
}
