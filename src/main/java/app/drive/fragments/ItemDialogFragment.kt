package app.drive.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
import app.model.ListItem
import com.calralia.drive.R
import org.greenrobot.eventbus.EventBus

/** The actions on one trashed item: restore it or delete it for good; the choice goes to the trash screen as a [BottomSheetEvent]. */
class ItemDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val item = requireArguments().getParcelable<ListItem>(ITEM)!!
        val actions = arrayOf(BottomSheetEventState.Restore, BottomSheetEventState.Delete)
        return AlertDialog.Builder(requireContext())
            .setTitle(item.name)
            .setItems(arrayOf(getString(R.string.trash_restore), getString(R.string.trash_delete_for_good))) { _, which ->
                EventBus.getDefault().post(BottomSheetEvent(actions[which]))
            }
            .create()
    }

    companion object {
        private const val ITEM = "item"

        fun newInstance(item: ListItem) = ItemDialogFragment().apply { arguments = bundleOf(ITEM to item) }
    }
}
