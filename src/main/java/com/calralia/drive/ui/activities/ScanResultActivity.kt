package com.calralia.drive.ui.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.calralia.drive.R

/**
 * Shows a scanned page (extra EXTRA_RESULT, a file Uri, cropped from the photo EXTRA_SOURCE); the import button answers RESULT_OK
 * with the pages to import ([readResultUris]), the other button gives the scan up.
 */
class ScanResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_result)
        val result = intent.getParcelableExtra<Uri>("EXTRA_RESULT")
        if (result == null) {
            finish()
            return
        }
        ActivityCompat.requireViewById<ImageView>(this, R.id.scan_result_image).setImageBitmap(BitmapFactory.decodeFile(result.path))
        ActivityCompat.requireViewById<Button>(this, R.id.scan_result_import).setOnClickListener {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT_URIS, arrayListOf(result)))
            finish()
        }
        ActivityCompat.requireViewById<Button>(this, R.id.scan_result_discard).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        private const val EXTRA_RESULT_URIS = "EXTRA_RESULT_URIS"

        /** The pages a scan result answered with; null when it carries none. */
        @JvmStatic
        fun readResultUris(intent: Intent): List<Uri>? = intent.getParcelableArrayListExtra(EXTRA_RESULT_URIS)
    }
}
