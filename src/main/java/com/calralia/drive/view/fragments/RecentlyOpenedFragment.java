package com.calralia.drive.view.fragments;

import com.activeandroid.query.Select;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import java.util.ArrayList;
import java.util.List;

/** The files opened on this device, the last opened first. */
public class RecentlyOpenedFragment extends BrowseFragment {

  @Override
  protected List<String> loadItems() {
    List<FileInfo> opened = new Select().from(FileInfo.class).where("FileName IS NOT NULL")
        .and("Deleted = ?", false).and("LastUsedDate > ?", 0).execute();
    opened.sort((a, b) -> Long.compare(b.getLastUsedDate(), a.getLastUsedDate()));
    List<String> names = new ArrayList<>();
    for (FileInfo fileInfo : opened) {
      names.add(fileInfo.getFileName());
    }
    return names;
  }
}
