package com.calralia.drive.ui.fragments.base;

import android.view.View;

import com.calralia.drive.helpers.MetaDataLookup;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.FileMetaData;
import com.calralia.drive.model.entities.ItemMetaData;

/**
 * A sheet about one entry that also shows what the server knows of it (its {@link ItemMetaData}: shares,
 * permissions). The subclass finds its views (setupViews) and fills them for the entry and its metadata (bindData);
 * a new entry comes through onFileInfoChanged.
 */
public abstract class FileModalFragment extends BaseFileFragment {

    protected abstract void setupViews(View view);

    protected abstract void bindData(FileInfo fileInfo, ItemMetaData itemMetaData);

    @Override
    protected final void bindViews(View view) {
        setupViews(view);
    }

    @Override
    protected final void bindInfo(FileInfo fileInfo) {
        bindData(fileInfo, getItemMetaData());
    }

    @Override
    public void setFileInfo(FileInfo fileInfo) {
        onFileInfoChanged(fileInfo);
    }

    /** Takes the new entry (its views are filled again while they exist). */
    protected void onFileInfoChanged(FileInfo fileInfo) {
        super.setFileInfo(fileInfo);
    }

    /** The server's metadata of the entry; without any (no sync has brought it yet), none of its shares is known. */
    public ItemMetaData getItemMetaData() {
        ItemMetaData metaData = MetaDataLookup.getMetaData(getFileInfo());
        return metaData != null ? metaData : new FileMetaData();
    }

    /** Whether the sheet's views are there to be filled. */
    public boolean isShowing() {
        return getView() != null;
    }

    /** Fills the views again for the entry. */
    public void reload() {
        onInfoRefreshed(getFileInfo());
    }
}
