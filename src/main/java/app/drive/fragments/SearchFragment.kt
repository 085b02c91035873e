package app.drive.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import app.model.FilterType
import app.root.RootIds
import app.sync2.FileTypes
import com.activeandroid.query.Select
import com.calralia.drive.R
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.ui.viewmodels.files.FilesViewModel
import com.calralia.drive.util.format.DirectoryLabels
import java.text.Normalizer

/**
 * Finds the synced entries whose name starts with the typed text, ignoring case and accents ("cafe" finds
 * "Café.txt"), through [FilesViewModel] (its search mode). It looks in the root of the nav argument
 * "argumentsConfig" (a search deep link) or in every root, within the [SearchScope] of its arguments (a list's
 * search: its folder and kind of entries); "argumentsSearchQuery" is the text it starts with.
 */
class SearchFragment : app.drive.base.BaseFragment(R.layout.fragment_search) {

    private lateinit var viewModel: FilesViewModel

    private lateinit var input: EditText

    /** The text of the nav argument, typed in once the view model has its setup (when the view is started). */
    private var pendingQuery: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input = ViewCompat.requireViewById<EditText>(view, R.id.search_query)
        val empty = ViewCompat.requireViewById<TextView>(view, R.id.search_empty)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.search_results)
        viewModel = ViewModelProvider(this)[FilesViewModel::class.java]
        val rows = Rows(viewModel.adapter)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = rows
        viewModel.isSearchMode = true
        val rootIds = (arguments?.getParcelable<ArgumentsConfig>("argumentsConfig"))?.rootId
            ?.takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: RootIds.rootIds()
        val loader = Loader(rootIds, SearchScope.fromArgs(arguments))
        viewModel.bind(viewLifecycleOwner, Callback(rows)) {
            FilesViewModel.Setup(loader, object : FilesViewModel.FileUpdate(viewModel) {}, loader)
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            empty.isVisible = state == FilesViewModel.State.SUCCESS && !viewModel.query.isNullOrBlank() && viewModel.isEmpty()
        }
        input.doAfterTextChanged { viewModel.search(it.toString()) }
        if (savedInstanceState == null) pendingQuery = arguments?.getString("argumentsSearchQuery")
    }

    override fun onResume() {
        super.onResume()
        pendingQuery?.let { input.setText(it) }
        pendingQuery = null
    }

    /** The entries of [rootIds] in [scope]; before anything is typed, none. */
    private class Loader(val rootIds: List<String>, val scope: SearchScope) : FilesViewModel.FileLoader {
        override fun loadAll(): List<FileInfo> = emptyList()

        override fun search(query: String): List<FileInfo> = rootIds.flatMap { rootId ->
            Select().from(FileInfo::class.java).where("RootId = ?", rootId).and("Deleted = ?", false).execute<FileInfo>()
        }.filter { !it.isMetaFile && !(it.isDirectory && it.directory == "/") && inScope(it) }
            .filter { withoutAccents(DirectoryLabels.getLabel(it)).startsWith(query, ignoreCase = true) }

        private fun inScope(fileInfo: FileInfo): Boolean {
            val path = scope.path
            if (path != null && fileInfo.directory != path && !fileInfo.directory.startsWith(path.trimEnd('/') + "/")) {
                return false
            }
            return when (scope.filterType) {
                FilterType.Images -> !fileInfo.isDirectory &&
                    FileTypes.INSTANCE.isThumbnailable(FileTypes.INSTANCE.normalizeMimeType(fileInfo.fileName, null))
                FilterType.Offline -> fileInfo.isOfflineAvailable
                FilterType.Recent -> fileInfo.lastUsedDate > 0
                // The synced entries carry no favorite mark: a favorites search looks at all of them.
                FilterType.Favorite, null -> true
            }
        }

        private fun withoutAccents(text: String): String =
            "\\p{InCombiningDiacriticalMarks}+".toRegex().replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
    }

    private class Rows(val entries: SortedList<FileInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = entries.size()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = DirectoryLabels.getLabel(entries.get(position))
        }
    }

    /** Passes the changes of the view model's sorted entries on to the rows; the view model sorts. */
    private class Callback(rows: Rows) : SortedListAdapterCallback<FileInfo>(rows) {
        override fun compare(o1: FileInfo, o2: FileInfo): Int = 0

        override fun areContentsTheSame(oldItem: FileInfo, newItem: FileInfo): Boolean = false

        override fun areItemsTheSame(item1: FileInfo, item2: FileInfo): Boolean = item1.id == item2.id
    }
}
