package com.calralia.drive.ui.activities

import android.Manifest
import android.widget.RadioGroup
import com.calralia.drive.DriveSettings
import com.calralia.drive.services.PhotostreamMonitor
import com.calralia.drive.services.PhotostreamMonitorJobService
import com.calralia.drive.ui.widgets.OXSwitch
import com.calralia.drive.vanilla.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsPhotostreamActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun turnedOnWithAllPicturesItWatchesTheMediaStoreAndUploadsWhatIsThere() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        DriveSettings.setPhotostreamEnabled(false)
        val controller = Robolectric.buildActivity(SettingsPhotostreamActivity::class.java).setup()
        val activity = controller.get()

        activity.findViewById<OXSwitch>(R.id.settings_photostream_enabled)!!.performClick()
        activity.findViewById<RadioGroup>(R.id.settings_photostream_mode)!!.check(R.id.settings_photostream_import_all)
        controller.pause()

        assertTrue(DriveSettings.isPhotostreamEnabled())
        assertEquals(1, DriveSettings.getImportMode())
        assertTrue(PhotostreamMonitorJobService.isJobScheduled(app))
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(PhotostreamMonitor::class.java.name in started)
        controller.stop().destroy()
    }
}
