package ui.fileinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.db.AppDatabase
import app.files.FileInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * A bottom sheet about one file entry: the entry (by its local id) and the [VirtualType] of the list
 * it was opened from come in the arguments ([create]). The sheet's view comes from [createBinding];
 * while it shows, the sheet receives the app's events (its @Subscribe methods).
 */
abstract class InfoBottomSheet : BottomSheetDialogFragment() {

    /** The binding of the sheet's view, null before onCreateView and after onDestroyView. */
    var bindingOrNull: ViewBinding? = null
        private set

    /** The entry of the sheet, read from the database once; null when it is gone. */
    val fileInfoOrNull: FileInfo? by lazy {
        AppDatabase.getInstance().fileInfoDao().get(requireArguments().getInt(EXTRA_FILE_INFO_ID))
    }

    /** The kind of folder the sheet was opened from, null when not given. */
    val virtualType: VirtualType?
        get() = requireArguments().getString(EXTRA_VIRTUAL_TYPE)?.let { VirtualType.valueOf(it) }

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

    companion object {
        private const val EXTRA_FILE_INFO_ID = "com.calralia.drive.intent.Extra.FILE_INFO_ID"
        private const val EXTRA_VIRTUAL_TYPE = "virtualType"

        /** A sheet of [type] about [fileInfo], opened from a list of [virtualType]. */
        @JvmStatic
        fun <T : InfoBottomSheet> create(type: Class<T>, fileInfo: FileInfo, virtualType: VirtualType?): T =
            type.getDeclaredConstructor().newInstance().apply {
                arguments = bundleOf(EXTRA_FILE_INFO_ID to fileInfo.dbId, EXTRA_VIRTUAL_TYPE to virtualType?.name)
            }
    }
}
