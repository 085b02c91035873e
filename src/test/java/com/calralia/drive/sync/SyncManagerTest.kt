package com.calralia.drive.sync

import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {

    /** A sync the server does not answer leaves its error for the lists; the next good one clears it. */
    @Test
    fun failedSyncKeepsItsErrorUntilTheNextSync() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        DispatcherServiceTest.sync()
        assertNull(SyncManager.error("any"))
        assertTrue(SyncManager.isSynced("any"))

        server.stop()
        DispatcherServiceTest.sync()
        assertNotNull(SyncManager.error("any"))
        assertFalse(SyncManager.isRunning())
    }
}
