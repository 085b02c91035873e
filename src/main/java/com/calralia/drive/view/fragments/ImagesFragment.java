package com.calralia.drive.view.fragments;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import java.util.List;

/** The images of all roots, newest first. */
public class ImagesFragment extends BrowseFragment {

	@Override
	protected List<FileInfo> loadEntries() {
		List<FileInfo> images = allFiles("ContentType LIKE ?", "image/%");
		images.sort((a, b) -> Long.compare(b.getLastModified(), a.getLastModified()));
		return images;
	}
}
