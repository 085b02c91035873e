package com.calralia.drive.receiver

import android.content.Intent
import com.calralia.drive.DriveSettings
import com.calralia.drive.initWorkManager
import com.calralia.drive.services.PhotostreamMonitorJobService
import com.calralia.drive.signIn
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theDeviceBootStartsTheAutomaticUploadAgain() {
        initWorkManager(app)
        signIn(server)
        DriveSettings.setPhotostreamEnabled(true)
        assertFalse(PhotostreamMonitorJobService.isJobScheduled(app))

        // As the system delivers the boot to the manifest's receiver.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(PhotostreamMonitorJobService.isJobScheduled(app))
    }
}
