/*
 * Shows one file's details in a full layout that keeps the inherited action buttons and switches
 * between a content view and an empty view depending on whether a file is bound. It reuses the
 * base view lookup and binding, then swaps the base view groups for individual buttons, which its
 * setViewsVisible override enables or disables instead of hiding. While resumed it receives file
 * events on the main thread and, by event type, rebinds, reloads, replaces or clears the shown
 * file.
 */
package com.calralia.drive.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralia.drive.model.FileHierarchy;
import com.calralia.drive.model.events.FileEvent;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.ui.activities.GalleryActivity;
import com.calralia.drive.ui.display.FileInfoBinder;
import com.calralia.drive.ui.display.IconResolver;
import com.calralia.drive.ui.display.ThumbnailLoader;
import com.calralia.drive.ui.actions.FileActions;
import com.calralia.drive.vanilla.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileDetailsFragment extends FileInfoMenuFragment {

    private View contentView;
    private View emptyView;
    private View offlineButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_details;
    }

    @Override
    protected void bindViews(View view) {
        // super.bindViews must run first: it assigns contentTypeIcon and the buttons used below,
        // and the three setter calls then overwrite the groups it chose.
        super.bindViews(view);

        emptyView = view.findViewById(R.id.file_info_empty_view);
        contentView = view.findViewById(R.id.file_info_content_view);
        // Content starts hidden and is shown only once a non-null file is bound or refreshed.
        contentView.setVisibility(View.GONE);

        contentTypeIcon.setOnClickListener(this);

        offlineButton = view.findViewById(R.id.file_modal_group_offline);
        offlineButton.setOnClickListener(this);

        setShareViews(getLinkButton, invitePeopleButton);
        setFileOnlyViews(openWithButton, sendFileButton);
        setNoShareViews(moveButton, deleteButton, renameButton);
    }

    @Override
    protected void loadThumbnail(FileInfo fileInfo, ImageView targetImage) {
        // A directory falls back to the empty-folder drawable; anything else, including a null
        // file, falls back to the icon IconResolver picks. CENTER_INSIDE fits the image inside the
        // view without cropping.
        int errorResId = fileInfo != null && fileInfo.isDirectory() ? R.drawable.ic_folder_empty : IconResolver.getIconResId(fileInfo);
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(fileInfo, targetImage, errorResId, 2);
        thumbnailLoader.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        thumbnailLoader.load();
    }

    @Override
    protected void bindPathText(FileInfo fileInfo, TextView targetText) {
        FileInfoBinder.bindDirectory(fileInfo, targetText);
    }

    @Override
    protected void setViewsVisible(View[] views, boolean visible) {
        // Buttons stay on screen and are only enabled or disabled, so for a directory open-with
        // and send-file stay visible but inactive.
        for (View v : views) {
            v.setEnabled(visible);
        }
    }

    @Override
    protected void bindInfo(FileInfo fileInfo) {
        super.bindInfo(fileInfo);
        setContentVisible(fileInfo != null);
    }

    @Override
    protected void bindTitleText(FileInfo fileInfo, TextView targetText) {
        FileInfoBinder.bindName(fileInfo, targetText);
    }

    @Override
    protected void onInfoRefreshed(FileInfo fileInfo) {
        super.onInfoRefreshed(fileInfo);
        // The refresh path needs the same content/empty toggle as bindInfo.
        setContentVisible(fileInfo != null);
    }

    @Override
    public void onClick(View v) {
        if (v == offlineButton) {
            // toggle the offline switch
            offlineSwitch.performClick();
        } else if (v == contentTypeIcon) {
            openPreview();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister call in onPause, so events arrive only while the fragment is
        // resumed and the subscriber is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void onItemCreated(FileInfo itemInfo) {
        // A matching directory is reloaded from FileHierarchy to pick up its latest state; a
        // matching non-directory clears the shown file instead.
        if (isSameFile(itemInfo, getFileInfo())) {
            if (itemInfo.isDirectory()) {
                reloadFileInfo();
            } else {
                setFileInfo(null);
            }
        }
    }

    private void onItemUpdated(FileInfo itemInfo) {
        // Any item not marked deleted replaces the shown file; unlike the other handlers, this one
        // does not compare the item with the current file first.
        if (!itemInfo.isDeleted()) {
            setFileInfo(itemInfo);
        }
    }

    private void onItemChanged(FileInfo itemInfo) {
        // Rebinds only for the shown file when its local hash code and directory are both
        // unchanged; TextUtils.equals treats two nulls as equal.
        if (isSameFile(itemInfo, getFileInfo()) && TextUtils.equals(getFileInfo().getLocalHashcode(), itemInfo.getLocalHashcode()) && TextUtils.equals(getFileInfo().getDirectory(), itemInfo.getDirectory())) {
            //refresh
            bindInfo(itemInfo);
        }
    }

    /**
     * An event without file info clears the display; otherwise type 1 goes to onItemChanged, 2 to
     * onItemCreated, 3 to onItemUpdated, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileEvent fileEvent) {
        FileInfo itemInfo = fileEvent.getFileInfo();

        if (itemInfo == null) {
            setFileInfo(null);
        } else {
            int state = fileEvent.getType();
            switch (state) {
                case 1:
                    onItemChanged(itemInfo);
                    break;
                case 2:
                    onItemCreated(itemInfo);
                    break;
                case 3:
                    onItemUpdated(itemInfo);
                    break;
                default:break;
            }
        }
    }

    private void setContentVisible(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void reloadFileInfo() {
        FileInfo latest =  FileHierarchy.reload(getFileInfo());
        setFileInfo(latest);
    }

    private void openPreview() {
        FileInfo fileInfo = getFileInfo();
        // Files the gallery can display open there; any other non-null file goes through the
        // inherited openFile.
        if (GalleryActivity.canDisplay(fileInfo)) {
            openInGallery(fileInfo);
        } else if (fileInfo != null) {
            openFile(fileInfo);
        }
    }

    protected void openInGallery(FileInfo itemInfo) {
        FileActions.openGallery(getContext(), itemInfo, null);
    }
}
