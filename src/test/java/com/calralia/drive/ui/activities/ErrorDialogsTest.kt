package com.calralia.drive.ui.activities

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.bottomsheet.AppError
import app.log.ExportStore
import app.network.ApiResponse
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.dialogs.ErrorDialogActivity
import com.calralia.drive.ui.activities.dialogs.VersionErrorDialogActivity
import events.SyncEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ErrorDialogsTest {
    private val server = DriveStubServer()

    @Before
    fun setUp() {
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", server.start())
        NetworkClient.initClients()
    }

    @After
    fun tearDown() {
        server.stop()
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun sessionErrorOfTheServerShowsTheDialogWhoseButtonLogsOut() {
        var reply: ApiResponse? = null
        ExportQueue.fetchServerSettings(ExportStore.queue.context, ResponseCallback { reply = it })
        while (reply == null) shadowOf(Looper.getMainLooper()).idle()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventBus.getDefault().post(AppError(reply!!.error!!))
        val shown = shadowOf(main).nextStartedActivity
        assertEquals(ErrorDialogActivity::class.java.name, shown.component!!.className)

        val dialog = Robolectric.buildActivity(ErrorDialogActivity::class.java, shown).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LogoutActivity::class.java.name, shadowOf(dialog).nextStartedActivity.component!!.className)
        assertFalse(AppSettings.isServerConfigured())
    }

    @Test
    fun versionErrorOfTheServerShowsTheVersionDialog() {
        EventBus.getDefault().postSticky(SyncEvent("root", AppError(ApiResponse.FileOperationEvent(400, "DRV-0028"))))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = shadowOf(main).nextStartedActivity
        assertEquals(VersionErrorDialogActivity::class.java.name, shown.component!!.className)
        assertEquals(VersionErrorDialogActivity.VersionError.UPDATE, shown.getSerializableExtra("EXTRA_TYPE"))
    }
}
