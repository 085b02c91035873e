package app.adapters

import android.content.Context
import android.text.format.Formatter
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.files.FileInfo
import app.ui.composables.ItemShape
import app.ui.composables.ItemsKt
import app.ui.composables.WidgetsKt
import com.google.android.material.card.MaterialCardView
import components.AppTheme
import presenters.BrowsePresenter

/**
 * The entries of a file list as cards: in rows a file or folder row of [ItemsKt.fileFolderItem] (icon, name, size,
 * menu button, check box while the list selects), in the grid a tile of the entry's icon or picture over its name.
 */
open class DefaultFilesAdapter(context: Context, presenter: BrowsePresenter, listener: FilesAdapterBase.Listener) :
    FilesAdapterBase(context, presenter, listener) {

    /** The card of one entry, its content drawn by Compose. */
    open class BaseViewHolder(val cardView: MaterialCardView) : RecyclerView.ViewHolder(cardView) {
        val content = ComposeView(cardView.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            cardView.addView(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val card = MaterialCardView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            cardElevation = 0f
            strokeWidth = 0
        }
        return BaseViewHolder(card)
    }

    override fun bind(holder: RecyclerView.ViewHolder, fileInfo: FileInfo) {
        holder as BaseViewHolder
        val card = holder.cardView
        card.setOnClickListener { onEntryClick(it, fileInfo) }
        card.setOnLongClickListener { onEntryLongClick(it, fileInfo); true }
        val checked = isChecked(fileInfo)
        val selecting = presenter.isSelecting()
        val grid = isGrid()
        holder.content.setContent {
            AppTheme {
                if (grid) {
                    Tile(fileInfo, onClick = { card.performClick() }, onLongClick = { card.performLongClick() })
                } else {
                    Row(fileInfo, checked, selecting, onClick = { card.performClick() },
                        onLongClick = { card.performLongClick() }, onMoreClick = { onEntryMoreClick(fileInfo) })
                }
            }
        }
    }

    /** The picture of an entry, where it has one. */
    protected open fun imageUrlOf(fileInfo: FileInfo): String? = if (fileInfo.isThumbnailable) fileInfo.thumbnailUrl else null

    /** The line under the name: a file's size; none for a folder. */
    protected open fun subtitleOf(fileInfo: FileInfo): String? =
        if (fileInfo.isRootEntry) null else Formatter.formatShortFileSize(context, fileInfo.size)

    @Composable
    private fun Row(fileInfo: FileInfo, checked: Boolean, selecting: Boolean, onClick: () -> Unit, onLongClick: () -> Unit,
                    onMoreClick: () -> Unit) {
        // The icon on the colour of the entry's type; 0x80: the row's background colour left to its default.
        ItemsKt.fileFolderItem(fileInfo.displayName, fileInfo.iconResource, ItemShape.All, Modifier, fileInfo.iconColor,
            subtitleOf(fileInfo), imageUrlOf(fileInfo), 0L, onClick, onMoreClick, onLongClick, checked, selecting, true, checked,
            currentComposer, 0, 0, 0x80)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Tile(fileInfo: FileInfo, onClick: () -> Unit, onLongClick: () -> Unit) {
        Column(
            Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 0x10: no image transformation.
            WidgetsKt.fileFolderImageOrIcon(fileInfo.iconResource, Modifier, imageUrlOf(fileInfo), fileInfo.iconColor,
                null, currentComposer, 0, 0x10)
            Text(fileInfo.displayName, Modifier.padding(top = 4.dp), maxLines = 2, overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        }
    }
}
