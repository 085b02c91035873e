package com.calralia.drive.view.fragments;

import com.activeandroid.query.Select;
import com.calralia.drive.model.entities.DriveMeta;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.ui.fragments.FileDetailsFragment;
import com.calralia.drive.ui.fragments.FileInfoMenuFragment;
import com.calralia.drive.util.format.DirectoryLabels;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The synchronized files and folders at the top of a drive root, folders first, by name. A tap shows an entry's
 * details, a long press its menu (rename, delete, share...).
 */
public class FilesFragment extends BrowseFragment {
  public static final Factory FACTORY = new Factory();
  private List<FileInfo> records = Collections.emptyList();

  @Override
  protected List<String> loadItems() {
    // The sync gives each entry at the top the root folder's record (directory "/", no file name) as its parent.
    List<FileInfo> records = new Select().from(FileInfo.class).where("RootId = ?", getFolderId())
        .and("Deleted = ?", false)
        .and("ParentId IS NULL OR ParentId IN (SELECT Id FROM FileInfo WHERE RootId = ? AND Directory = ? AND FileName IS NULL)",
            getFolderId(), "/")
        .and("Directory <> ? OR FileName IS NOT NULL", "/").and("FileName IS NULL OR FileName <> ?", DriveMeta.FILE_NAME).execute();
    Collections.sort(records, FileInfo.SortByFileName.DEFAULT);
    this.records = records;
    List<String> names = new ArrayList<>();
    for (FileInfo record : records) {
      names.add(DirectoryLabels.getLabel(record));
    }
    return names;
  }

  /** The entry the list shows at this position. */
  protected FileInfo getRecord(int position) {
    return records.get(position);
  }

  @Override
  protected void onItemClick(int position) {
    FileDetailsFragment details = new FileDetailsFragment();
    details.setFileInfo(records.get(position));
    details.show(getChildFragmentManager(), "tag.file.details");
  }

  @Override
  protected boolean onItemLongClick(int position) {
    FileInfoMenuFragment menu = new FileInfoMenuFragment();
    menu.setFileInfo(records.get(position));
    menu.show(getChildFragmentManager(), "tag.file.menu");
    return true;
  }
}
