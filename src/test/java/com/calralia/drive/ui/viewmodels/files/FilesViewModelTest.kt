package com.calralia.drive.ui.viewmodels.files

import androidx.recyclerview.widget.SortedList
import com.calralia.drive.events.files.FileInfoEvent
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.ui.activities.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FilesViewModelTest {
    private val queries = mutableListOf<String>()
    private var searchFails = false
    private val viewModel = FilesViewModel()

    /** A file entry of [name]; unsaved entries compare by their path, which only a file on disk sets. */
    private fun file(name: String) = FileInfo().apply {
        fileName = name
        FileInfo::class.java.getDeclaredField("mPath").apply { isAccessible = true }.set(this, "/drive/$name")
    }

    private fun names() = viewModel.updateTarget.get().map { it.name }

    /** Binds the list to the main screen with a loader of [names], and waits for the load. */
    private fun bind(vararg names: String) {
        val loader = object : FilesViewModel.FileLoader {
            override fun loadAll() = names.map { file(it) }
            override fun search(query: String): List<FileInfo> {
                queries += query
                if (searchFails) throw java.io.IOException("storage failed")
                return emptyList()
            }
        }
        val rows = object : SortedList.Callback<FileInfo>() {
            override fun compare(a: FileInfo?, b: FileInfo?) = 0
            override fun onChanged(position: Int, count: Int) {}
            override fun areContentsTheSame(a: FileInfo?, b: FileInfo?) = false
            override fun areItemsTheSame(a: FileInfo?, b: FileInfo?) = a === b
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(from: Int, to: Int) {}
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        viewModel.bind(main, rows) { FilesViewModel.Setup(loader, object : FilesViewModel.FileUpdate(viewModel) {}) }
        awaitLoad()
    }

    private fun awaitLoad(millis: Long = 10_000) {
        val end = System.currentTimeMillis() + millis
        while (viewModel.stateLiveData.value != FilesViewModel.State.SUCCESS && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun searchMatchesTheNamePrefixWithoutAccents() {
        bind("menu.txt")
        viewModel.search(" Café ")
        awaitLoad()
        viewModel.isSearchMode = true
        EventBus.getDefault().post(FileInfoEvent(file("cafeteria.txt"), FileInfoEvent.ADDED))
        EventBus.getDefault().post(FileInfoEvent(file("notes.txt"), FileInfoEvent.ADDED))
        assertEquals(listOf("Cafe"), queries)
        assertEquals(listOf("cafeteria.txt"), names())
    }

    @Test
    fun aFailedSearchIsNotShownAsAnEmptyResult() {
        bind("menu.txt")
        searchFails = true
        viewModel.search("menu")
        awaitLoad(2_000)
        assertEquals(listOf("menu"), queries)
        assertNotEquals(FilesViewModel.State.SUCCESS, viewModel.stateLiveData.value)
    }

    @Test
    fun selectionKeepsEachFileOnceAndCancelClearsIt() {
        bind("a.txt", "b.txt")
        val (a, b) = viewModel.updateTarget.get()
        viewModel.isSelectionMode = true
        viewModel.addIfAbsent(a)
        viewModel.addIfAbsent(a)
        viewModel.addIfAbsent(b)
        assertEquals(2, viewModel.getFiles().size)
        viewModel.isSelectionMode = false
        assertEquals(0, viewModel.getFiles().size)
    }

    @Test
    fun sortByNameDescendingReordersTheList() {
        bind("b.txt", "c.txt", "a.txt")
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), names())
        viewModel.setSortOrderIndex(-1)
        assertEquals(listOf("c.txt", "b.txt", "a.txt"), names())
    }
}
