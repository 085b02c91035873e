package com.calralia.drive.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.settings.AppSettings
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
import org.robolectric.shadows.ShadowActivity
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

    @Test
    fun aTargetFolderNotInTheDatabaseLeavesTheSettingUnchanged() {
        Robolectric.setupContentProvider(com.calralia.drive.provider.DatabaseContentProvider::class.java, "com.calralia.drive.vanilla")
        val key = "com.calralia.drive.model.Settings.mAutomaticUploadDirectory"
        val before = AppSettings.get(key)
        val intent = Intent(app, AutomaticUploadPreferencesActivity::class.java)
            .putExtra(AutomaticUploadPreferencesActivity.EXTRA_SOURCE, "SOURCE_SETUP")
        val controller = Robolectric.buildActivity(AutomaticUploadPreferencesActivity::class.java, intent).setup()
        val activity = controller.get()
        click(activity, app.getString(R.string.preferences_upload_target))
        var select: ShadowActivity.IntentForResult? = null
        await { select = select ?: shadowOf(activity).nextStartedActivityForResult; select != null }
        var crash: Throwable? = null
        // An exception left in the result's coroutine reaches the thread's handler: on a device, a crash.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        shadowOf(activity).receiveResult(select!!.intent, Activity.RESULT_OK,
            Intent().putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", 987654))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(null, crash)
        assertEquals(before, AppSettings.get(key))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
