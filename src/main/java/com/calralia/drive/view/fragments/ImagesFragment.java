package com.calralia.drive.view.fragments;

import com.activeandroid.query.Select;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import java.util.ArrayList;
import java.util.List;

/** The synchronized images of all roots, the last changed first. */
public class ImagesFragment extends BrowseFragment {

  @Override
  protected List<String> loadItems() {
    List<FileInfo> images = new Select().from(FileInfo.class).where("FileName IS NOT NULL")
        .and("Deleted = ?", false).and("ContentType LIKE ?", "image/%").execute();
    images.sort((a, b) -> Long.compare(b.getLastModified(), a.getLastModified()));
    List<String> names = new ArrayList<>();
    for (FileInfo image : images) {
      names.add(image.getFileName());
    }
    return names;
  }
}
