package com.calralia.drive.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calralia.drive.R;
import com.calralia.drive.files.FileInfos;
import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.format.DirectoryLabels;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a folder among the stored folder records of the sync engine: it starts at the record of extra
 * FILE_INFO_PARENT_ID (a long, -1: the private root), lists the folders below it, goes into one on a tap and up
 * through the first row; the button answers RESULT_OK with the chosen record's id in FILE_INFO_PARENT_ID.
 */
public class SelectDirectoryActivity extends AppCompatActivity {
    private static final String EXTRA_PARENT_ID = "com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID";

    private final List<FileInfo> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private FileInfo current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        pathView = findViewById(R.id.select_path);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.select_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> show(shown.get(position)));
        findViewById(R.id.select_confirm).setOnClickListener(v -> confirm());

        long id = getIntent().getLongExtra(EXTRA_PARENT_ID, -1);
        FileInfo start = id == -1 ? null : FileInfos.getById(id);
        show(start != null ? start : FileInfos.getRootFolder(FolderIdentifiers.forKind(FolderKind.Private)));
    }

    private void show(FileInfo directory) {
        current = directory;
        pathView.setText(directory.getDirectory());
        shown.clear();
        adapter.clear();
        FileInfo parent = directory.getId() == null ? null : FileInfos.getDirectoryInfo(directory);
        if (parent != null && !"/".equals(directory.getDirectory())) {
            shown.add(parent);
            adapter.add(getString(R.string.select_folder_up));
        }
        if (directory.getId() != null) {
            for (FileInfo child : FileInfos.getChildren(directory, false)) {
                if (child.isDirectory()) {
                    shown.add(child);
                    adapter.add(DirectoryLabels.getDisplayName(child));
                }
            }
        }
    }

    private void confirm() {
        Long id = current.getId();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PARENT_ID, id == null ? -1L : id));
        finish();
    }
}
