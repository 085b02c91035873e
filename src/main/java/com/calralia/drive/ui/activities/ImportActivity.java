/*
 * Lets the user import one or more files shared to the app into a chosen folder of the private
 * folder kind, then passes them to TransferScheduler. The intent's clip data decides the mode:
 * with exactly one item, a file name field is shown and prefilled, and with more items it is
 * hidden and each file keeps its URI display name. The target folder is tracked as directoryId
 * plus a lazily resolved fileInfo cache; the folder picker result clears the cache so it is looked
 * up again. Accepting runs performImport through SyncRunner, which checks the input, disables the
 * buttons, schedules the import and finishes. directoryId, fileName and sourceUri survive
 * configuration changes through the saved-state Bundle.
 */
package com.calralia.drive.ui.activities;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.transfer.TransferScheduler;
import com.calralia.drive.files.FileInfos;
import com.calralia.drive.data.imports.ImportItem;
import com.calralia.drive.data.imports.ImportItemFactory;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.view.format.DirectoryLabels;
import com.calralia.drive.view.helpers.NameValidator;
import com.calralia.drive.util.FileNames;
import com.calralia.drive.util.UriHelper;
import com.calralia.drive.sync.SyncRunner;
import com.calralia.drive.ui.activities.root.DriveActivity;
import com.calralia.drive.vanilla.R;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

public class ImportActivity extends DriveActivity implements View.OnClickListener {

    /**
     * Prefix for the saved-state Bundle keys, built from the class's full name.
     */
    private static final String BASE = "com.calralia.drive.ui.activities.ImportActivity.";
    private static final String DIRECTORY_ID = BASE + "mDirectoryId";
    private static final String FILE_NAME = BASE + "mFileName";
    private static final String URI = BASE + "mUri";

    private View workingView;
    private View cancelButton;
    private View acceptButton;

    private TextInputEditText fileNameInput;
    private LinearLayout fileNameLayout;
    private MaterialButton directoryButton;

    private Uri sourceUri;
    private String fileName;
    /**
     * -1 means no folder has been chosen; getTargetFileInfo then falls back to the root folder of
     * the private kind.
     */
    private long directoryId = -1;
    /**
     * Cached target folder, filled by getTargetFileInfo and reset to null when the picker returns
     * a new id; performImport refuses to run while it is null.
     */
    private FileInfo fileInfo;
    private NameValidator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        // Gives the root container the initial focus rather than the file name input.
        findViewById(R.id.root).requestFocus();

        TextView activityTitle = findViewById(R.id.activity_title);
        activityTitle.setText(getString(R.string.activity_import, getString(R.string.app_name)));

        fileNameInput = findViewById(R.id.import_file_name);
        fileNameLayout = findViewById(R.id.file_name_layout);

        validator = NameValidator.forInput(fileNameInput);

        directoryButton = findViewById(R.id.import_directory);
        directoryButton.setOnClickListener((v) -> openDirectoryPicker());

        workingView = findViewById(R.id.import_working);
        workingView.setVisibility(View.GONE);

        cancelButton = findViewById(R.id.import_cancel);
        cancelButton.setOnClickListener(this);

        acceptButton = findViewById(R.id.import_accept);
        acceptButton.setOnClickListener(this);

        // Must run after fileNameLayout is looked up, because readIntentExtras switches its
        // visibility.
        readIntentExtras(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(DIRECTORY_ID, directoryId);
        outState.putString(FILE_NAME, fileName);
        outState.putParcelable(URI, sourceUri);
    }

    @Override
    protected void onContentReady() {
        // prefillFileName keeps any text already in the field, so restored or typed names are not
        // overwritten.
        prefillFileName();
        updateDirectoryView();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            finish();
        } else if (v == acceptButton) {
            startImport();
        }
    }

    /**
     * With one clip item, the name field is shown and sourceUri and fileName come from the intent.
     * With several items, the field is hidden. With no clip data, neither branch runs and
     * sourceUri stays null. Saved state, when present, then replaces all three fields.
     */
    private void readIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        ClipData clipData = intent.getClipData();

        int imageCount = clipData != null ? clipData.getItemCount() : 0;
        if (imageCount == 1) { // single file
            fileNameLayout.setVisibility(View.VISIBLE);

            sourceUri = UriHelper.getSourceUri(intent);
            fileName = UriHelper.getFileName(this, intent);
        } else if (imageCount > 1) { // multiple files
            fileNameLayout.setVisibility(View.GONE);
        }

        // restore fields after a configuration change
        if (savedInstanceState != null) {
            this.sourceUri = savedInstanceState.getParcelable(URI);
            this.fileName = savedInstanceState.getString(FILE_NAME);
            this.directoryId = savedInstanceState.getLong(DIRECTORY_ID);
        }
    }

    private void updateDirectoryView() {
        FileInfo fileInfo = getTargetFileInfo();
        // Writes the resolved id back, so a -1 placeholder becomes the root folder's real id
        // before it is sent to the picker or saved in state.
        directoryId = fileInfo.getId();
        String displayName = DirectoryLabels.getDisplayName(fileInfo);
        directoryButton.setText(displayName);
        directoryButton.setError(null);
    }

    private void openDirectoryPicker() {
        Intent intent = new Intent(this, SelectDirectoryActivity.class);
        // Sends the current folder id under the same extra key that onActivityResult reads back;
        // request code 1 is matched there.
        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", directoryId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A result without the extra yields -1, which getTargetFileInfo maps to the root
            // folder.
            directoryId = data.getLongExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", -1);
            // Clearing the cache forces updateDirectoryView to look the folder up by the new id.
            fileInfo = null;
            updateDirectoryView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void prefillFileName() {
        // Leaves a non-empty field untouched; only an empty field gets the name from the intent.
        if (!TextUtils.isEmpty(fileNameInput.getText().toString())) {
            return;
        }

        fileNameInput.setText(fileName);
        UriHelper.selectBaseName(fileNameInput);
    }

    /**
     * Imports the shared files into the selected folder
     */
    private void performImport() {
        // The trimmed name is used both for the existence check and for the import item, e.g. "
        // a.txt " becomes "a.txt".
        String fileNameString = fileNameInput.getText().toString().trim();
        if (fileInfo == null) {
            directoryButton.setError(getString(R.string.import_error_no_folder_selected));
            return;
        }
        File destinationFolder = fileInfo.getFile();

        // The name, source and collision checks apply only to a single file; in multi-file mode
        // each item keeps its own display name and none of these checks run.
        if ((getIntent().getClipData() != null && getIntent().getClipData().getItemCount() == 1)) { // single file
            if (!validator.validate()) {
                return;
            }

            if (sourceUri == null) {
                fileNameInput.setError(getString(R.string.import_error_source_uri_null));
                return;
            }

            // A file with that name already in the destination blocks the import with the rename
            // error on the name field.
            File targetFile = FileNames.resolve(destinationFolder, fileNameString);
            if (targetFile.exists()) {
                fileNameInput.setError(getString(R.string.rename_error, fileNameString));
                return;
            }
        }

        try {
            ClipData clipData;
            ImportItemFactory importItemFactory = new ImportItemFactory(this);
            // Shows the progress view and disables both buttons before scheduling, so neither
            // accept nor cancel can fire again.
            workingView.setVisibility(View.VISIBLE);
            acceptButton.setEnabled(false);
            cancelButton.setEnabled(false);

            clipData = getIntent().getClipData();
            if (clipData != null && clipData.getItemCount() == 1) { // single file
                // Grants this package read access to the shared URI before the import item is
                // built from it.
                grantUriPermission(getPackageName(), sourceUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ImportItem importItem = importItemFactory.create(sourceUri, fileInfo, fileNameString);
                TransferScheduler.scheduleImport(this, FolderIdentifiers.forKind(FolderKind.Private), importItem, null).d();
            } else { // multiple files
                // Without clip data, an empty list is scheduled.
                List<ImportItem> importItems = clipData != null ? buildImportItems(clipData, importItemFactory) : new ArrayList<ImportItem>();
                TransferScheduler.scheduleImports(this, FolderIdentifiers.forKind(FolderKind.Private), importItems, null).d();
            }
            // Reached only after scheduling succeeds; on MalformedURLException the activity stays
            // open with an error on the name field.
            finish();
        } catch (MalformedURLException e) {
            fileNameInput.setError(getString(R.string.import_error_source_uri_null));
            return;
        }
    }

    /**
     * Builds one import item per clip item, in clip order. It grants read access to each URI and
     * names it by its display name. Every item targets the same cached fileInfo.
     */
    private List<ImportItem> buildImportItems(ClipData clipData, ImportItemFactory importItemFactory) throws MalformedURLException {
        List<ImportItem> importItems;
        importItems = new ArrayList<>(clipData.getItemCount());

        for (int i = 0; i < clipData.getItemCount(); i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String displayName = UriHelper.getDisplayName(this, uri, null);
            importItems.add(importItemFactory.create(uri, fileInfo, displayName));
        }

        return importItems;
    }

    private void startImport() {
        // performImport is run through SyncRunner with the IO dispatcher rather than directly in
        // the click handler.
        SyncRunner.execute(this, Dispatchers.getIO(), this::performImport);
    }

    private FileInfo getTargetFileInfo() {
        if (fileInfo == null) {
            // Resolves -1 to the private root folder and any other id by lookup; the result stays
            // cached until fileInfo is cleared.
            fileInfo = directoryId == -1 ? FileInfos.getRootFolder(FolderIdentifiers.forKind(FolderKind.Private)) : FileInfos.getById(directoryId);
        }
        return fileInfo;
    }
}
