package com.calralia.drive.view.fragments;

import com.activeandroid.query.Select;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The files kept on this device for use offline, by name. */
public class OfflineFilesFragment extends BrowseFragment {

  /** Creates the offline list of a screen. */
  public static final class OfflineFactory {
    public BrowseFragment create() {
      return new OfflineFilesFragment();
    }
  }

  public static final OfflineFactory FACTORY = new OfflineFactory();

  @Override
  protected List<String> loadItems() {
    List<FileInfo> files = new Select().from(FileInfo.class).where("FileName IS NOT NULL").and("Deleted = ?", false).execute();
    Collections.sort(files, FileInfo.SortByFileName.DEFAULT);
    List<String> names = new ArrayList<>();
    for (FileInfo fileInfo : files) {
      if (fileInfo.isOfflineAvailable()) {
        names.add(fileInfo.getFileName());
      }
    }
    return names;
  }
}
