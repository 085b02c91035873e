package ui.fileinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.db.AppDatabase
import app.files.FileInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * A bottom sheet about one file entry: the entry (by its local id) and the [VirtualType] of the list
 * it was opened from come in the arguments ([FileInfoDialogFactory.create]). The sheet's view comes from [createBinding];
 * while it shows, the sheet receives the app's events (its @Subscribe methods).
 */
abstract class InfoBottomSheet : BottomSheetDialogFragment() {

    /** The binding of the sheet's view, null before onCreateView and after onDestroyView. */
    var bindingOrNull: ViewBinding? = null
        private set

    /** The entry of the sheet, read from the database once; null when it is gone. */
    val fileInfoOrNull: FileInfo? by lazy {
        AppDatabase.getInstance().fileInfoDao().get(requireArguments().getInt(FileInfoDialogFactory.ARG_FILE_INFO_ID))
    }

    /** The kind of folder the sheet was opened from, null when not given. */
    val virtualType: VirtualType?
        get() = requireArguments().getString(FileInfoDialogFactory.ARG_FOLDER_TYPE)?.let { VirtualType.valueOf(it) }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater, container).also { bindingOrNull = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A click listener that closes the sheet, then runs [action]. */
    protected fun clickListener(action: () -> Unit) = View.OnClickListener {
        dismiss()
        action()
    }
}
