package com.calralia.drive.view.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.calralia.drive.files.FileInfos;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.ui.activities.root.BaseDrawerActivity;

import java.util.List;

/**
 * The list of a drawer screen: the names of the stored files it selects, loaded anew each time the
 * screen comes to the front. By default the files at the top of the screen's root folder.
 */
public class BrowseFragment extends Fragment {

	public static final String ARG_TITLE = "com.calralia.drive.view.fragments.TITLE";
	public static final String ARG_FOLDER = "com.calralia.drive.view.fragments.FOLDER";

	private ArrayAdapter<String> adapter;

	/** The root folder of the list: the one it was created for, else its screen's. */
	protected String getFolderIdentifier() {
		Bundle args = getArguments();
		if (args != null && args.getString(ARG_FOLDER) != null) {
			return args.getString(ARG_FOLDER);
		}
		return ((BaseDrawerActivity) requireActivity()).getFolderIdentifier();
	}

	/** The files the list shows. */
	protected List<FileInfo> loadEntries() {
		return FileInfos.getFiles(getFolderIdentifier(), "/");
	}

	/** The stored files (not folder entries) of all roots; where [where] is given, those it holds for. */
	protected static List<FileInfo> allFiles(String where, Object... arguments) {
		From query = new Select().from(FileInfo.class).where("FileName IS NOT NULL");
		return (where == null ? query : query.and(where, arguments)).execute();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
		ListView list = new ListView(requireContext());
		list.setAdapter(adapter);
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.clear();
		for (FileInfo fileInfo : loadEntries()) {
			adapter.add(fileInfo.getFileName());
		}
	}
}
