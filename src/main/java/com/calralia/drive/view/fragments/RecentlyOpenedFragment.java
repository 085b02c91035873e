package com.calralia.drive.view.fragments;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import java.util.List;

/** The files opened on this device, the last opened first. */
public class RecentlyOpenedFragment extends BrowseFragment {

	@Override
	protected List<FileInfo> loadEntries() {
		List<FileInfo> opened = allFiles("LastUsedDate > ?", 0);
		opened.sort((a, b) -> Long.compare(b.getLastUsedDate(), a.getLastUsedDate()));
		return opened;
	}
}
