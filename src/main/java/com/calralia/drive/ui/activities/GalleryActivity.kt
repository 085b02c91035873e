package com.calralia.drive.ui.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.sync2.FileTypes
import com.bumptech.glide.Glide
import java.io.Serializable
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the pictures of a list one at a time, swiping from one to the next: the entries of the folder of the
 * file the list opened it on, those the gallery can show, in the list's sort (EXTRA_CONFIG, a [Config]), starting
 * at that file. A screen that sends the user elsewhere (show in folder) sets the result and finishes it.
 */
class GalleryActivity : AppCompatActivity() {

    /** The kind of list a gallery was opened from. */
    interface ConfigType : Serializable

    enum class Mode : ConfigType { BROWSE, IMAGES, OFFLINE, RECENT, FAVORITES }

    /** What a list hands the gallery: its kind, its sort id (as the sort dialog's), its search and the file tapped. */
    class Config(
        val type: ConfigType,
        val sortId: Int,
        val searchQuery: String?,
        fileInfo: FileInfo?,
        val showAll: Boolean,
        val isSearch: Boolean,
    ) : Serializable {
        val fileId: Int? = fileInfo?.dbId
    }

    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager2(this)
        setContentView(pager)
        val config = intent.getSerializableExtra(EXTRA_CONFIG) as? Config ?: return finish()
        lifecycleScope.launch {
            val (list, start) = withContext(Dispatchers.IO) { load(config) }
            pager.adapter = Pages(list)
            pager.setCurrentItem(start, false)
        }
    }

    private suspend fun load(config: Config): Pair<List<FileInfo>, Int> {
        val file = config.fileId?.let { AppDatabase.getInstance().fileDao().get(it) } ?: return emptyList<FileInfo>() to 0
        val folder = FileQueries.findParent(file)
        val siblings = folder?.let { FileQueries.findChildren(it, false) } ?: listOf(file)
        val query = config.searchQuery?.lowercase()
        val list = siblings.filter { canDisplay(it) && (query == null || it.displayName.lowercase().startsWith(query)) }
            .sortedWith(comparator(config.sortId))
        return list to list.indexOfFirst { it.dbId == file.dbId }.coerceAtLeast(0)
    }

    private class Pages(val list: List<FileInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            image.contentDescription = list[position].displayName
            val file = list[position]
            if (file.isDownloaded) Glide.with(image).load(file.localFile).into(image) else file.thumbnailResource()?.into(image)
        }
    }

    companion object {
        const val EXTRA_CONFIG = "EXTRA_CONFIG"

        /** True for a file the gallery can show (a picture or another file with a preview). */
        @JvmStatic
        fun canDisplay(fileInfo: FileInfo?): Boolean = fileInfo != null && !fileInfo.isRootEntry && (fileInfo.isImage || fileInfo.isThumbnailable)

        /** [canDisplay] for an entry of the sync engine. */
        @JvmStatic
        fun canDisplay(fileInfo: com.calralia.drive.model.entities.FileInfo?): Boolean =
            fileInfo != null && fileInfo.isFile && FileTypes.INSTANCE.isThumbnailable(FileTypes.INSTANCE.normalizeMimeType(fileInfo.fileName, null))

        /** The order of a sort id: 1 name, 2 size, 3 last modified, 4 created, 5 type; descending when negative. */
        @JvmStatic
        fun comparator(sortId: Int): Comparator<FileInfo> {
            val ascending: Comparator<FileInfo> = when (abs(sortId)) {
                2 -> compareBy { it.size }
                3 -> compareBy { it.syncedTime }
                4 -> compareBy { it.createdTime }
                5 -> compareBy { it.mimeType ?: "" }
                else -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName }
            }
            return if (sortId < 0) ascending.reversed() else ascending
        }
    }
}
