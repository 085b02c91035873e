package com.calralia.drive.ui.fragments.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.ui.actions.FileActions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A screen part about one entry: shown as a sheet over its list (show) or placed in a layout. The subclass names its
 * layout, finds its views and fills them for the entry; a new entry (setFileInfo) refills them.
 */
public abstract class BaseFileFragment extends BottomSheetDialogFragment {
    private FileInfo fileInfo;

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    protected abstract void bindInfo(FileInfo fileInfo);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        onInfoRefreshed(fileInfo);
        return view;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
        if (getView() != null) {
            onInfoRefreshed(fileInfo);
        }
    }

    /** The entry changed (null: it is gone): its views are filled again. */
    protected void onInfoRefreshed(FileInfo fileInfo) {
        if (fileInfo != null) {
            bindInfo(fileInfo);
        }
    }

    /** Whether both are the one entry: the same local path. */
    protected boolean isSameFile(FileInfo first, FileInfo second) {
        return first != null && second != null && TextUtils.equals(first.getPath(), second.getPath());
    }

    protected void openFile(FileInfo fileInfo) {
        FileActions.openWith(getContext(), fileInfo);
    }

    /** A menu about an entry that is gone has nothing left to offer. */
    protected boolean shouldDismiss() {
        return fileInfo == null || fileInfo.isDeleted();
    }

    protected void dismissMenu() {
        if (getShowsDialog() && getDialog() != null) {
            dismiss();
        }
    }
}
