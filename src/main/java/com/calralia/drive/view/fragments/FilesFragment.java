package com.calralia.drive.view.fragments;

import android.os.Bundle;

import com.calralia.drive.view.fragments.base.BrowseFragment;

/** The files of a root folder; the private, public and shared screens each have a kind of it. */
public class FilesFragment extends BrowseFragment {

	/** Creates a files list of the given kind for a screen. */
	public static final class Factory {
		public BrowseFragment create(int titleRes, String folderId, Class<? extends FilesFragment> type) {
			FilesFragment fragment;
			try {
				fragment = type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(type.getName(), e);
			}
			Bundle args = new Bundle();
			args.putInt(ARG_TITLE, titleRes);
			args.putString(ARG_FOLDER, folderId);
			fragment.setArguments(args);
			return fragment;
		}
	}

	public static final Factory FACTORY = new Factory();
}
