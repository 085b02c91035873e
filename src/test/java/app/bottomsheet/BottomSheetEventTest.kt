package app.bottomsheet

import android.view.View
import com.calralia.drive.signIn
import androidx.appcompat.app.AppCompatActivity
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomSheetEventTest {
    private val server = DriveStubServer()
    private lateinit var file: FileInfo
    private lateinit var view: View

    /** Signed in, with /a.txt on the server and its entry; [view] lies in a started screen. */
    @Before
    fun setUp() {
        val url = signIn(server)
        server.putFile("anton", "/a.txt", "text".toByteArray())
        file = runBlocking { FileInfo(FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null), "a.txt").apply { size = 4; insert() } }
        view = View(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
    }

    @After
    fun tearDown() {
        AppDatabase.getInstance().fileInfoDao().deleteById(file.dbId)
        server.stop()
    }

    private fun stored() = AppDatabase.getInstance().fileInfoDao().get(file.dbId)!!

    @Test
    fun favoriteSwitchesOnAndOff() {
        BottomSheetEvent(BottomSheetEventState.ChangeFavorite, file).performAction(view)
        await { stored().pinned }
        BottomSheetEvent(BottomSheetEventState.ChangeFavorite, file).performAction(view)
        await { !stored().pinned }
    }

    @Test
    fun offlineSwitchesOnAndOff() {
        BottomSheetEvent(BottomSheetEventState.ChangeOffline, file).performAction(view)
        await { stored().isSyncing() }
        BottomSheetEvent(BottomSheetEventState.ChangeOffline, stored()).performAction(view)
        await { !stored().isSyncing() }
    }
}
