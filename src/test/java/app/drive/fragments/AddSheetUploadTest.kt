package app.drive.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import app.db.AppDatabase
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.CameraActivity
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.activities.ScanCropActivity
import com.calralia.drive.ui.activities.ScanResultActivity
import com.calralia.drive.ui.activities.dialogs.ImportDialogActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import androidx.compose.ui.text.input.TextFieldValue
import com.calralia.drive.ui.activities.TextEditorActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import presenters.BrowsePresenter
import texteditor.TextEditorViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** The rows of the add sheet of the main screen's files list (picked files, new note, camera photo, scan), up to the upload. */
@RunWith(RobolectricTestRunner::class)
class AddSheetUploadTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The local database outlives a test: the entries this one made go. */
    @After
    fun tearDown() {
        server.stop()
        AppDatabase.getInstance().writableDatabase.delete("files", null, null)
    }

    /** Signs in, syncs and starts the main screen at its files list. */
    private fun startMain(): ActivityController<MainActivity> {
        DispatcherServiceTest.signIn(server)
        DispatcherServiceTest.sync()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { controller.get().supportFragmentManager.findFragmentById(R.id.main_container) is BrowseFilesFragment }
        return controller
    }

    /** Taps the list's add button, then the sheet's row of [label]; the intent of the screen the row started for its result. */
    private fun tapAddSheetRow(main: MainActivity, label: Int): Intent {
        openAddSheetRow(main, label)
        return nextForResult(main)
    }

    private fun openAddSheetRow(main: MainActivity, label: Int) {
        val list = main.supportFragmentManager.findFragmentById(R.id.main_container) as BrowseFilesFragment
        main.findViewById<View>(R.id.file_info_add)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = list.childFragmentManager.fragments.filterIsInstance<AddSheetContent>().last()
        (sheet.requireView() as ViewGroup).children.first { (it as TextView).text == app.getString(label) }.performClick()
    }

    private fun nextForResult(main: MainActivity): Intent {
        await { shadowOf(main).peekNextStartedActivityForResult() != null }
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    /** The camera device (a host this machine lacks): [bitmap] taken as a picture by the camera screen of [intent]; its JPEG bytes. */
    private fun takePicture(main: MainActivity, intent: Intent, bitmap: Bitmap): ByteArray {
        assertEquals(CameraActivity::class.java.name, intent.component?.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = jpeg
        val view = camera.findViewById<CameraView>(R.id.camera_view)!!
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(view)
        callbacks.javaClass.getMethod("dispatchOnPictureTaken", PictureResult.Stub::class.java).apply { isAccessible = true }.invoke(callbacks, stub)
        await { camera.findViewById<View>(R.id.accept_button)!!.hasOnClickListeners() }
        camera.findViewById<View>(R.id.accept_button)!!.performClick()
        await { camera.isFinishing }
        shadowOf(main).receiveResult(intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        return jpeg
    }

    /** Confirms the import dialog the list started next, into the folder it shows (the private root); the dialog. */
    private fun confirmImport(main: MainActivity): AlertDialog {
        val import = nextForResult(main)
        assertEquals(ImportDialogActivity::class.java.name, import.component?.className)
        Robolectric.buildActivity(ImportDialogActivity::class.java, import).setup()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).apply { getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
    }

    private fun end(controller: ActivityController<MainActivity>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun anExistingNameIsReplacedOrKeptBeside() {
        server.putFile("anton", "/notes.txt", "old".toByteArray())
        val controller = startMain()
        val main = controller.get()
        val list = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        await { ViewModelProvider(list)[BrowsePresenter::class.java].items.any { it.displayName == "notes.txt" } }

        importNotes(main, "replaced", DialogInterface.BUTTON_POSITIVE)
        await { String(server.fileContent("anton", "/notes.txt")) == "replaced" }

        importNotes(main, "beside", DialogInterface.BUTTON_NEGATIVE)
        await { server.fileContent("anton", "/notes (2).txt") != null }
        assertEquals("beside", String(server.fileContent("anton", "/notes (2).txt")))
        assertEquals("replaced", String(server.fileContent("anton", "/notes.txt")))
        end(controller)
    }

    /** Picks a file named notes.txt through the sheet's files row and answers the existing-name question with [button]. */
    private fun importNotes(main: MainActivity, text: String, button: Int) {
        val picker = tapAddSheetRow(main, R.string.sheet_add_files)
        val notes = File(app.getExternalFilesDir(null), "notes.txt").apply { writeText(text) }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        val importDialog = confirmImport(main)
        await { ShadowDialog.getLatestDialog() !== importDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun aNewNoteIsSavedToTheServer() {
        val controller = startMain()
        val main = controller.get()
        openAddSheetRow(main, R.string.sheet_add_note)
        await { shadowOf(main).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(TextEditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val model = ViewModelProvider(editor)[TextEditorViewModel::class.java]
        await { !model.state.isLoading }
        model.onTextChange(TextFieldValue("a new note"))
        shadowOf(editor).clickMenuItem(R.id.menu_editor_save)
        await { server.fileContent("anton", "/Note.txt") != null }
        assertEquals("a new note", String(server.fileContent("anton", "/Note.txt")))
        end(controller)
    }

    @Test
    fun aCameraPhotoIsUploaded() {
        val controller = startMain()
        val main = controller.get()
        val camera = tapAddSheetRow(main, R.string.sheet_add_photo)
        val jpeg = takePicture(main, camera, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))

        confirmImport(main)
        val name = File(camera.data!!.path!!).name
        await { server.fileContent("anton", "/$name") != null }
        assertArrayEquals(jpeg, server.fileContent("anton", "/$name"))
        end(controller)
    }

    @Test
    fun aCroppedScanIsUploaded() {
        val controller = startMain()
        val main = controller.get()
        val camera = tapAddSheetRow(main, R.string.sheet_scan_document)
        // The photo of a page: a dark page on a light table.
        takePicture(main, camera, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(100f, 50f, 300f, 250f, Paint().apply { color = Color.BLACK })
        })

        val cropIntent = nextForResult(main)
        val crop = Robolectric.buildActivity(ScanCropActivity::class.java, cropIntent).setup().get()
        val model = ViewModelProvider(crop)[ScanCropActivity.ScanCropViewModel::class.java]
        await { model.setupState.value is state.ResultState.Success<*> }
        crop.findViewById<View>(R.id.confirm_button)!!.performClick()
        await { crop.isFinishing }
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The page is shown, then imported.
        val resultIntent = nextForResult(main)
        val page = File(resultIntent.getParcelableExtra<Uri>("EXTRA_RESULT")!!.path!!)
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, resultIntent).setup().get()
        result.findViewById<View>(R.id.scan_result_import)!!.performClick()
        shadowOf(main).receiveResult(resultIntent, shadowOf(result).resultCode, shadowOf(result).resultIntent)
        confirmImport(main)
        await { server.fileContent("anton", "/${page.name}") != null }
        assertArrayEquals(page.readBytes(), server.fileContent("anton", "/${page.name}"))
        end(controller)
    }
}
