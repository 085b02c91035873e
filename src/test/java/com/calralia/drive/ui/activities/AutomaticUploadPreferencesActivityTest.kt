package com.calralia.drive.ui.activities

import android.content.Intent
import android.os.Looper
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.click
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AutomaticUploadPreferencesActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSetupOpensOnTheAdvancedPageWhoseSourceRowPicksTheFolders() {
        val intent = Intent(app, AutomaticUploadPreferencesActivity::class.java)
            .putExtra(AutomaticUploadPreferencesActivity.EXTRA_SOURCE, "SOURCE_SETUP")
        val controller = Robolectric.buildActivity(AutomaticUploadPreferencesActivity::class.java, intent).setup()
        val activity = controller.get()
        await { activity.title == app.getString(R.string.preferences_automatic_upload_advanced) }

        click(activity, app.getString(R.string.preferences_upload_source))
        assertEquals(AutomaticUploadFromActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
