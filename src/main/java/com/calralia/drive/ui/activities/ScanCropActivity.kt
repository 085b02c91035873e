/*
 * Lets the user crop a scanned image with a four-corner perspective crop and returns the saved
 * JPEG to the caller. onCreate observes the view model's setupState; its initial Idle value
 * triggers loadSourceFromIntent, which decodes the file and detects corners off the main thread,
 * then posts Success or Error. Confirm sends the crop view's corners to cropAndSave, whose
 * Loading, Success or Error states drive the resultState observer. The two states are independent
 * LiveData values, and onDestroy resets both to Idle, so a recreated activity observes Idle and
 * loads the source again.
 */
package com.calralia.drive.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import com.calralia.drive.R
import com.calralia.drive.ui.activities.dialogs.ErrorDialogActivity
import databinding.ScanCropBinding
import detection.CornerDetector
import dialog.DialogBuilder
import geometry.Corners
import imaging.CornerFactory
import imaging.JpegWriter
import link.LinkUtils
import math.Point2D
import state.ResultState
import transform.PerspectiveTransform
import app.sync2.FileDescriptions
import app.sync2.ViewAnimator
import app.core.VersionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanCropActivity : BaseActivity() {

    private val viewModel: ScanCropViewModel by viewModels()

    private lateinit var binding: ScanCropBinding

    companion object {
        /**
         * Read once, when the companion is first used, and used as the name prefix of every temp
         * JPEG.
         */
        private val filePrefix = VersionInfo.getInstance().getString(R.string.app_scan_pdf_filePrefix)
    }

    /**
     * Holds two separate flows: setupState tracks decoding and corner detection, and resultState
     * tracks cropping and saving.
     */
    class ScanCropViewModel : ViewModel() {

        class SetupResult(val uri: Uri, val bitmap: Bitmap, val corners: Corners)

        /**
         * Starting at Idle matters, because the activity's observer treats Idle as the cue to
         * start loading.
         */
        val setupState = MutableLiveData<ResultState<*>>(ResultState.Idle())
        val resultState = MutableLiveData<ResultState<*>>(ResultState.Idle())

        /**
         * Assigned on the IO thread before Success is posted, so observers of Success can read it;
         * finishWithResult reads it later for the source URI.
         */
        lateinit var setupResult: SetupResult
        lateinit var result: Uri

        /**
         * toFile accepts only file-scheme URIs, and other schemes throw into the Error branch;
         * state changes are posted to Dispatchers.Main because LiveData's value setter must run on
         * the main thread.
         */
        fun loadSource(uri: Uri) = viewModelScope.launch(Dispatchers.IO) {
            try {
                val bitmap = BitmapFactory.decodeFile(uri.toFile().absolutePath)
                setupResult = SetupResult(uri, bitmap, detectCorners(bitmap))
                launch(Dispatchers.Main) { setupState.value = ResultState.Success(setupResult) }
            } catch (err: Throwable) {
                launch(Dispatchers.Main) { setupState.value = ResultState.Error(err) }
            }
        }

        /**
         * Any list shorter than four entries makes the indexing below throw, which loadSource
         * reports as Error. With the fallback on an 800x600 image, the anchors (0,0), (800,0),
         * (0,600) and (800,600) are passed as (0,0), (800,0), (800,600), (0,600).
         */
        private fun detectCorners(bitmap: Bitmap) : Corners {
            val detector = CornerDetector()
            // Without detected edges, start from points just inside the image borders
            val detected = detector.detect(bitmap) ?: listOf(
                    CornerFactory.corner(Point2D(0.0, 0.0), 100.0, 100.0),
                    CornerFactory.corner(Point2D(bitmap.width.toDouble(), 0.0), -100.0, 100.0),
                    CornerFactory.corner(Point2D(0.0, bitmap.height.toDouble()), 100.0, -100.0),
                    CornerFactory.corner(Point2D(bitmap.width.toDouble(), bitmap.height.toDouble()), -100.0, -100.0)
            )


            // The list holds the bottom corners left to right; Corners takes them in clockwise order
            return Corners(
                    detected[0],
                    detected[1],
                    detected[3],
                    detected[2]
            )

        }


        /**
         * Loading is posted first so the observer fades the loading view in. The crop reads the
         * source file again by path rather than reusing the decoded bitmap, and the JPEG is
         * written at quality 100.
         */
        fun cropAndSave(corners: Corners) = viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) { resultState.value = ResultState.Loading() }
            // setupResult must already be set by loadSource; an uninitialized value is reported
            // as an Error state.
            try {
                val source = setupResult.uri.toFile()
                val bitmap = PerspectiveTransform().crop(source.absolutePath, corners)
                val temp = FileDescriptions.createTempFile(filePrefix, "jpg")
                JpegWriter.write(bitmap, temp, quality = 100)
                result = Uri.fromFile(temp)
                launch(Dispatchers.Main) { resultState.value = ResultState.Success(result) }
            } catch (err: Throwable) {
                launch(Dispatchers.Main) { resultState.value = ResultState.Error(err) }
            }
        }

        /**
         * Sets values directly, so it must be called on the main thread, as onDestroy does.
         */
        fun reset() {
            setupState.value = ResultState.Idle()
            resultState.value = ResultState.Idle()
        }

    }

    /**
     * Created as a field initializer, so it exists before onCreate runs; when the error dialog
     * returns, the activity finishes.
     */
    private val errorDialogLauncher = ErrorDialogActivity.register(this) {
        finish()
    }

    private fun showSetupResult(setupResult: ScanCropViewModel.SetupResult) {
        ViewAnimator.fadeOut(binding.loading)
        binding.cropView.setImage(setupResult.bitmap, setupResult.corners)
    }

    /**
     * Despite its name, this fades the loading view in while the crop runs.
     */
    private fun hideLoading() {
        ViewAnimator.fadeIn(binding.loading)
    }

    /**
     * Returns both the source URI kept by the view model and the new JPEG's URI.
     */
    private fun finishWithResult(result: Uri) {
        val intent = Intent().apply {
            putExtra("EXTRA_SOURCE", viewModel.setupResult.uri)
            putExtra("EXTRA_RESULT", result)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun submitCorners() {
        val corners = binding.cropView.corners
        viewModel.cropAndSave(corners)
    }

    private fun cancelAndFinish() {
        val intent = Intent().apply {
            // Cancel also reports the source URI, taken from the launching intent.
            putExtra("EXTRA_SOURCE", this@ScanCropActivity.intent.extras?.getParcelable<Uri>("EXTRA_SOURCE"))
        }
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * finish is called before the dialog is shown, and the dialog is still launched from this
     * activity.
     */
    private fun showErrorAndFinish() {
        finish()
        val message = resources.getString(R.string.app_scan_pdf_loadData_error)
        ErrorDialogActivity.show(this, message, errorDialogLauncher)
    }

    /**
     * A missing EXTRA_SOURCE throws inside runSafely instead of starting a load.
     */
    private fun loadSourceFromIntent() = LinkUtils.runSafely(this) {
        val uri : Uri? = intent.extras?.getParcelable("EXTRA_SOURCE")
        if (uri != null) {
            viewModel.loadSource(uri)
        } else throw IllegalArgumentException("unable to get EXTRA_SOURCE")
    }

    private fun setupToolbar() {
        // Falls back to page 1 when there are no extras or the key is absent.
        val page = intent.extras?.getInt("EXTRA_PAGE", 1) ?: 1
        title = getString(R.string.app_scan_pdf_crop_toolbar, page)
        setupBackNavigation()
    }

    /**
     * Confirming discard returns RESULT_OK with no intent data, unlike finishWithResult; the
     * negative button only cancels the dialog and stays here.
     */
    override fun navigateBack() {
        DialogBuilder(this)
                .setMessage(R.string.app_scan_pdf_discard_confirm)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                .setNegativeButton(R.string.app_btn_no) { dialog, _ -> dialog.cancel() }
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScanCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // Idle starts the load, Success shows the image and corners, Error shows the error dialog
        // and finishes; any other state is ignored.
        viewModel.setupState.observe(this) { state ->
            when (state) {
                is ResultState.Idle -> loadSourceFromIntent()
                is ResultState.Success<*> -> showSetupResult(state.data as ScanCropViewModel.SetupResult)
                is ResultState.Error -> showErrorAndFinish()
                else -> {}
            }
        }

        // Loading, Success and Error are handled here; Idle, both at start and after reset, does
        // nothing.
        viewModel.resultState.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> hideLoading()
                is ResultState.Success<*> -> finishWithResult(state.data as Uri)
                is ResultState.Error -> showErrorAndFinish()
                else -> {}
            }
        }

        binding.cancelButton.setOnClickListener { cancelAndFinish() }
        binding.confirmButton.setOnClickListener { submitCorners() }

    }

    override fun onDestroy() {
        viewModel.reset()
        super.onDestroy()
    }

}
