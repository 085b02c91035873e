package databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.calralia.drive.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * View binding of layout fragment_browse_infostore, the view of a file list screen: the list under pull to
 * refresh, its loading, empty, failed and search states, the error banner, the root chips, the header with sort
 * and display mode, the search bar and the add button.
 */
class BrowseViewModel private constructor(private val rootView: CoordinatorLayout) : ViewBinding {

    /** A part of the layout that is only its root view (an included layout). */
    class Part<T : View>(val root: T)

    class EmptyState(
        val fileInfoEmptyContainer: LinearLayout,
        val fileInfoEmptyImage: ImageView,
        val fileInfoEmptyTitle: TextView,
        val fileInfoEmptyMessage: TextView,
    )

    class FailedState(val fileInfoFailedContainer: LinearLayout)

    /** The path of the folder shown, above the list; [clear] empties it (e.g. when the root changes). */
    class Breadcrumbs(val root: TextView) {
        fun clear() {
            root.text = null
            root.visibility = View.GONE
        }
    }

    class ListHeader(val root: LinearLayout, val sort: MaterialButton, val display: ImageView)

    /** The count of the selected entries beside the header's sort (a list without a count hides it). */
    class SelectionBar(@JvmField val selectedCount: TextView)

    val swipe: SwipeRefreshLayout = find(R.id.swipe)
    val fileInfoList: RecyclerView = find(R.id.file_info_list)
    val fileInfoListLoading: RecyclerView = find(R.id.file_info_list_loading)
    val fileInfoEmpty = EmptyState(
        find(R.id.file_info_empty_container), find(R.id.file_info_empty_image),
        find(R.id.file_info_empty_title), find(R.id.file_info_empty_message),
    )
    val fileInfoFailed = FailedState(find(R.id.file_info_failed_container))
    val fileInfoSearchEmpty: TextView = find(R.id.file_info_search_empty)
    val fileInfoSearchReady: TextView = find(R.id.file_info_search_ready)
    val errorBanner = Part<View>(find(R.id.error_banner))
    val searchBar = Part<ConstraintLayout>(find(R.id.search_bar))
    val searchInput: EditText = find(R.id.search_input)
    val listHeader = ListHeader(find(R.id.list_header), find(R.id.sort), find(R.id.display))
    @JvmField val selectionBar = SelectionBar(find(R.id.selected_count))
    val bottomNavigationContainer: FrameLayout = find(R.id.bottom_navigation_container)
    val chips: ChipGroup = find(R.id.chips)
    val chipPrivate: Chip = find(R.id.chip_private)
    val chipPublic: Chip = find(R.id.chip_public)
    val chipShared: Chip = find(R.id.chip_shared)
    val fileInfoAdd: FloatingActionButton = find(R.id.file_info_add)
    val breadcrumbs = Breadcrumbs(find(R.id.breadcrumbs))

    override fun getRoot(): CoordinatorLayout = rootView

    private fun <T : View> find(@IdRes id: Int): T = ViewCompat.requireViewById(rootView, id)

    companion object {
        /** The binding of [view], the root of an inflated fragment_browse_infostore. */
        @JvmStatic
        fun bind(view: View): BrowseViewModel = BrowseViewModel(view as CoordinatorLayout)
    }
}
