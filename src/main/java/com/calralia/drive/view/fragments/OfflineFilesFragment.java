package com.calralia.drive.view.fragments;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import java.util.ArrayList;
import java.util.List;

/** The files kept on this device for use offline. */
public class OfflineFilesFragment extends BrowseFragment {

	/** Creates the offline list of a screen. */
	public static final class Factory {
		public BrowseFragment create() {
			return new OfflineFilesFragment();
		}
	}

	public static final Factory FACTORY = new Factory();

	@Override
	protected List<FileInfo> loadEntries() {
		List<FileInfo> offline = new ArrayList<>();
		for (FileInfo fileInfo : allFiles(null)) {
			if (!fileInfo.isDeleted() && fileInfo.isOfflineAvailable()) {
				offline.add(fileInfo);
			}
		}
		return offline;
	}
}
