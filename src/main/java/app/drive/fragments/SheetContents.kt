package app.drive.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
import app.db.AppDatabase
import app.files.FileInfo
import app.sync2.EventBus
import com.calralia.drive.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.fileinfo.FileInfoDialogFactory

/**
 * A sheet of actions on the entry of its arguments ([FileInfoDialogFactory]): its name, then one row per action;
 * a tap posts the action as a [BottomSheetEvent] (the list screen carries it out) and closes the sheet.
 */
abstract class ActionSheetContent : BottomSheetDialogFragment() {

    /** The actions of the sheet, each with the string of its row. */
    protected abstract val actions: List<Pair<BottomSheetEventState, Int>>

    protected val fileInfo: FileInfo? by lazy {
        val id = requireArguments().getInt(FileInfoDialogFactory.ARG_FILE_INFO_ID)
        AppDatabase.runBlocking { AppDatabase.getInstance().fileDao().get(id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rows.addView(TextView(context).apply {
            id = R.id.sheet_title
            text = fileInfo?.let { it.fileName ?: it.directory }
            setPadding(padding, padding, padding, padding)
        })
        for ((state, label) in actions) {
            rows.addView(TextView(context).apply {
                setText(label)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    EventBus.post(BottomSheetEvent(state, fileInfo))
                    dismiss()
                }
            })
        }
        return rows
    }
}

/** The add sheet of a folder: files, pictures, a scan, a new folder or note into it. */
class AddSheetContent : ActionSheetContent() {
    override val actions = listOf(
        BottomSheetEventState.AddFolder to R.string.sheet_add_folder,
        BottomSheetEventState.AddNote to R.string.sheet_add_note,
        BottomSheetEventState.AddFiles to R.string.sheet_add_files,
        BottomSheetEventState.AddImages to R.string.sheet_add_images,
        BottomSheetEventState.AddVideos to R.string.sheet_add_videos,
        BottomSheetEventState.AddPhotoFromCamera to R.string.sheet_add_photo,
        BottomSheetEventState.ScanDocument to R.string.sheet_scan_document,
        BottomSheetEventState.Paste to R.string.sheet_paste,
    )
}
