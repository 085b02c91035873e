/*
 * Shows a file's thumbnail, name and folder together with its actions: share link, invite, open
 * with, send, offline availability, rename, move, delete and a connect entry. bindViews looks up
 * the views and registers this fragment as their click and checked-change listener. bindInfo needs
 * those views; it fills in the file data and decides which actions appear from the item metadata,
 * the server API version, the server version string and the capability set in AppPreferences.
 * onClick starts the chosen action and then tells an optional OnActionSelectedListener. Subclasses
 * adjust the result through the protected hooks and the three view arrays.
 */
package com.calralia.drive.ui.fragments;

import android.content.Intent;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralia.core.util.ItemConverter;
import com.calralia.drive.AppPreferences;
import com.calralia.drive.offline.OfflineStore;
import com.calralia.drive.helpers.DriveHelper;
import com.calralia.drive.helpers.MetaDataLookup;
import com.calralia.drive.model.types.FolderRights;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.FolderMetaData;
import com.calralia.drive.model.entities.ItemMetaData;
import com.calralia.drive.security.Session;
import com.calralia.drive.ui.activities.MoveActivity;
import com.calralia.drive.ui.activities.SecondScreenActivity;
import com.calralia.drive.ui.activities.ShareInviteActivity;
import com.calralia.drive.ui.activities.ShareLinkActivity;
import com.calralia.drive.ui.dialogs.DeleteDialog;
import com.calralia.drive.ui.dialogs.RenameDialog;
import com.calralia.drive.ui.display.FileInfoBinder;
import com.calralia.drive.ui.actions.FileActions;
import com.calralia.drive.ui.fragments.base.BaseFileFragment;
import com.calralia.drive.vanilla.R;

import java.io.File;
import java.util.Set;

public class FileInfoMenuFragment extends BaseFileFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Called for every click that reaches onClick, after any matching action has started, with the
     * clicked view and its id.
     */
    public interface OnActionSelectedListener {
        void onActionSelected(View actionView, int actionId);
    }

    /**
     * Protected so subclasses can attach their own click handling to the icon.
     */
    protected ImageView contentTypeIcon;
    private TextView nameView;
    private TextView directoryView;

    protected ViewGroup shareGroup;
    protected View getLinkButton;
    protected View invitePeopleButton;
    protected View connectGroup;
    protected View connectButton;
    protected ViewGroup openGroup;
    protected View openWithButton;
    protected View sendFileButton;
    protected SwitchCompat offlineSwitch;
    protected ViewGroup fileGroup;
    protected View renameButton;
    protected View moveButton;
    protected View deleteButton;
    /**
     * View groups that bindInfo switches together: fileOnlyViews only for non-directories,
     * noShareViews only when isFolderShareable returns false. They are set in bindViews, and
     * subclasses can replace them through the setters.
     */
    private View[] fileOnlyViews;
    private View[] noShareViews;
    private View[] shareViews;

    /**
     * Optional; when null, clicks are simply not forwarded.
     */
    private OnActionSelectedListener listener;
    /**
     * Kept so that a value set before the views exist can be applied when bindViews runs.
     */
    private boolean connectVisible;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_info_menu;
    }

    @Override
    protected void bindViews(View view) {
        contentTypeIcon = (ImageView) view.findViewById(R.id.file_info_content_type);

        nameView = (TextView) view.findViewById(R.id.file_info_name);
        directoryView = (TextView) view.findViewById(R.id.file_info_directory);

        shareGroup = (ViewGroup) view.findViewById(R.id.file_modal_group_share);
        getLinkButton = view.findViewById(R.id.file_modal_get_link);
        getLinkButton.setOnClickListener(this);
        invitePeopleButton = view.findViewById(R.id.file_modal_invite_people);
        invitePeopleButton.setOnClickListener(this);
        connectGroup = view.findViewById(R.id.file_modal_group_connect);
        // Applies any value passed to setConnectVisible before this view was found.
        setOptionalVisible(connectGroup, connectVisible);
        connectButton = view.findViewById(R.id.file_modal_connect);
        connectButton.setOnClickListener(this);
        openGroup = (ViewGroup) view.findViewById(R.id.file_modal_group_open);
        openWithButton = view.findViewById(R.id.file_modal_open_with);
        openWithButton.setOnClickListener(this);
        sendFileButton = view.findViewById(R.id.file_modal_send_file);
        sendFileButton.setOnClickListener(this);
        offlineSwitch = (SwitchCompat) view.findViewById(R.id.file_modal_offline_available);
        // bindInfo detaches this listener for a moment while it sets the switch from stored state.
        offlineSwitch.setOnCheckedChangeListener(this);
        fileGroup = (ViewGroup) view.findViewById(R.id.file_modal_group_file);
        renameButton = view.findViewById(R.id.file_modal_rename);
        renameButton.setOnClickListener(this);
        moveButton = view.findViewById(R.id.file_modal_move);
        moveButton.setOnClickListener(this);
        deleteButton = view.findViewById(R.id.file_modal_delete);
        deleteButton.setOnClickListener(this);

        // By default whole groups are switched; a subclass may pass individual buttons instead.
        setShareViews(shareGroup);
        setFileOnlyViews(openGroup);
        setNoShareViews(fileGroup);
    }

    protected void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void loadThumbnail(FileInfo fileInfo, ImageView targetImage) {
        // Binds into contentTypeIcon with the frame drawable; subclasses override this to load the
        // image differently.
        FileInfoBinder.bindThumbnail(fileInfo, contentTypeIcon, contentTypeIcon, R.drawable.frame);
    }

    protected void bindPathText(FileInfo fileInfo, TextView targetText) {
        FileInfoBinder.bindDirectory(fileInfo, targetText);
    }

    public void setListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    public void setConnectVisible(boolean visible) {
        // Does nothing if the value is unchanged. Before bindViews, connectGroup is still null, so
        // only the field is stored and bindViews applies it later.
        if (visible != this.connectVisible) {
            this.connectVisible = visible;
            setOptionalVisible(connectGroup, visible);
        }
    }

    protected void setShareViews(View... views) {
        shareViews = views;
    }

    protected void setViewsVisible(View[] views, boolean visible) {
        for (View v : views) {
            // GONE also removes each view from layout; a subclass may override this to switch a
            // group off in another way.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void showRenameDialog() {
        RenameDialog renameDialog = new RenameDialog();
        renameDialog.setFileInfo(getFileInfo());
        // The tag identifies the dialog within the fragment manager.
        renameDialog.show(getFragmentManager(), "tag.dialog.rename");
    }

    @Override
    protected void bindInfo(FileInfo fileInfo) {
        // fileInfo must not be null here, because isDirectory and isFolderShareable dereference
        // it. Content is bound first, then action visibility, then the offline switch.
        loadThumbnail(fileInfo, contentTypeIcon);
        bindTitleText(fileInfo, nameView);
        bindPathText(fileInfo, directoryView);

        // The metadata may be null; the two share checks then rely on the API version alone.
        ItemMetaData metaData = MetaDataLookup.getMetaData(fileInfo);
        boolean isFolderShareable = isFolderShareable(fileInfo, metaData);

        setViewVisible(getLinkButton, canShareLink(metaData));
        setViewVisible(invitePeopleButton, canInvite(metaData));

        setViewsVisible(fileOnlyViews, !fileInfo.isDirectory());
        // Root folders, default folders and folders whose own rights parse to READ hide
        // noShareViews. For example, a root folder hides them, while an ordinary folder with other
        // rights keeps them.
        setViewsVisible(noShareViews, !isFolderShareable);

        // Without detaching the listener, setChecked would call onCheckedChanged, which would
        // write the same flag back, save the file and possibly start a sync.
        offlineSwitch.setOnCheckedChangeListener(null);
        offlineSwitch.setChecked(OfflineStore.isOffline(fileInfo));
        offlineSwitch.setOnCheckedChangeListener(this);
    }

    protected void bindTitleText(FileInfo fileInfo, TextView targetText) {
        FileInfoBinder.bindName(fileInfo, targetText);
    }

    protected void setFileOnlyViews(View... fileOnlyViews) {
        this.fileOnlyViews = fileOnlyViews;
    }

    @Override
    protected void onInfoRefreshed(FileInfo fileInfo) {
        super.onInfoRefreshed(fileInfo);

        // After the base refresh, closes the menu when shouldDismiss says so.
        if (shouldDismiss()) {
            dismissMenu();
        }
    }

    protected void setNoShareViews(View... noShareViews) {
        this.noShareViews = noShareViews;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FileInfo fileInfo = getFileInfo();
        // Skipped when there is no file or no attached context. Otherwise the new flag is stored
        // and the file saved; a sync starts only when the file is now marked offline, so
        // unchecking never starts one.
        if (fileInfo != null && getContext() != null) {
            OfflineStore.setOffline(fileInfo, isChecked);
            fileInfo.save();

            if (OfflineStore.isOffline(fileInfo)) {
                DriveHelper.startSync(getContext());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each view matches at most one branch by identity.
        if (v == getLinkButton) {
            openShareLink();
        } else if (v == invitePeopleButton) {
            openShareInvite();
        } else if (v == openWithButton) {
            openWithApp();
        } else if (v == sendFileButton) {
            sendFile();
        } else if (v == renameButton) {
            showRenameDialog();
        } else if (v == moveButton) {
            openMove();
        } else if (v == deleteButton) {
            showDeleteDialog();
        } else if(v == connectButton) {
            openSecondScreen();
        }

        // The listener is notified for every click, even for a view that matched no branch.
        notifyListener(v, v.getId());
    }

    private void notifyListener(View actionView, int actionId) {
        if (listener != null) {
            listener.onActionSelected(actionView, actionId);
        }
    }

    private void openShareLink() {
        Intent shareLinkIntent = new Intent(getContext(), ShareLinkActivity.class);
        // The activity receives an id for the file in an extra, not the object itself.
        shareLinkIntent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", app.db.SyncedEntries.idOf(getFileInfo()));
        startActivity(shareLinkIntent);
    }

    private void openShareInvite() {
        Intent shareInviteIntent = new Intent(getContext(), ShareInviteActivity.class);
        shareInviteIntent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", app.db.SyncedEntries.idOf(getFileInfo()));
        startActivity(shareInviteIntent);
    }

    private void openWithApp() {
        FileActions.openWith(getContext(), getFileInfo());
    }

    private void sendFile() {
        FileActions.send(getContext(), getFileInfo());
    }

    private void openMove() {
        Intent moveIntent = new Intent(getContext(), MoveActivity.class);
        moveIntent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", app.db.SyncedEntries.idOf(getFileInfo()));
        // Started for a result with request code 0.
        startActivityForResult(moveIntent, 0);
    }

    private void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog();
        deleteDialog.setFileInfo(getFileInfo());
        deleteDialog.show(getFragmentManager(), "tag.dialog.delete");
    }

    private void openSecondScreen() {
        // The second screen needs no file, so no extra is passed.
        Intent connectIntent = new Intent(getContext(), SecondScreenActivity.class);
        startActivity(connectIntent);
    }

    private boolean canInvite(ItemMetaData metaData) {
        // Without metadata, invitations depend only on API version 4 or later; with metadata, the
        // item must be shareable and must pass isShareAllowed for type 1.
        if(metaData == null) {
            return AppPreferences.getApiVersion() >= 4;
        } else {
            return metaData.isShareable() && isShareAllowed(metaData.getFileInfo(), 1);
        }
    }

    private boolean canShareLink(ItemMetaData metaData) {
        // Same rule as canInvite, but checks isShareAllowed for type 0.
        if(metaData == null) {
            return AppPreferences.getApiVersion() >= 4;
        } else {
            return metaData.isShareable() && isShareAllowed(metaData.getFileInfo(), 0);
        }
    }

    /**
     * Checks whether sharing is allowed; authType 0 stands for share links, 1 for invitations.
     */
    private boolean isShareAllowed(FileInfo fileInfo, int authType) {
        /**
         * Sharing requires a minimum server API version
         */
        boolean share = AppPreferences.getApiVersion() >= 4;

        /**
         * Check the sharing capabilities of the server
         */
        Set<String> capabilities = AppPreferences.getCapabilities();
        // For links, a server whose version starts exactly with 7.8.0 needs both the shared-folder
        // and the link capability. From 7.8.1 on, only share_links is needed; older versions keep
        // the API result. An empty set fails the size test before any contains call.
        if(authType == 0) {
            if(isVersionEqual("7.8.0")) {
                if(capabilities.size() <= 0 || !capabilities.contains("read_create_shared_folders") || !capabilities.contains("share_links")) {
                    share = false;
                }
            } else if(isVersionAtLeast("7.8.1")) {
                if(capabilities.size() <= 0 || !capabilities.contains("share_links")) {
                    share = false;
                }
            }
        } else {
            // Invitations are restricted only on 7.8.0. The capability checks can only turn share
            // off. Example: with API 4, version 7.8.2 and capabilities {share_links}, both a link
            // and an invitation are allowed.
            if(isVersionEqual("7.8.0")) {
                if(capabilities.size() <= 0 || !capabilities.contains("read_create_shared_folders")) {
                    share = false;
                }
            }
        }

        return share;
    }

    /**
     * Returns true if the version from the preferences is equal to the given version,
     * false if it is not equal.
     */
    private boolean isVersionEqual(String version) {
        boolean isEqual = false;
        String versionLong = AppPreferences.getServerVersion();
        // Versions shorter than five characters never match.
        if(versionLong.length() >= 5) {
            // Only the first five characters count. For example, 7.8.0-beta gives 7.8.0, then 780,
            // which equals the 780 from 7.8.0. Integer.valueOf throws NumberFormatException if
            // anything other than digits is left once the dots are removed.
            String subVersion = versionLong.substring(0, 5);
            versionLong = version.replace(".", "");
            subVersion = subVersion.replace(".", "");
            if(Integer.valueOf(versionLong).equals(Integer.valueOf(subVersion))) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    /**
     * Returns true if the version from the preferences is at least as big as the given version,
     * false if it is not.
     */
    private boolean isVersionAtLeast(String version) {
        boolean isAtLeast = false;
        String versionLong = AppPreferences.getServerVersion();
        if(versionLong.length() >= 5) {
            // Same five-character rule as isVersionEqual. For example, 7.8.3 gives 783, which is
            // at least the 781 from 7.8.1, while 7.8.0 gives 780 and fails.
            String subVersion = versionLong.substring(0, 5);
            versionLong = version.replace(".", "");
            subVersion = subVersion.replace(".", "");
            if(Integer.valueOf(subVersion) >= Integer.valueOf(versionLong)) {
                isAtLeast = true;
            }
        }

        return isAtLeast;
    }

    /**
     * Checks if the file is a directory that is a root folder, a default folder or a folder
     * with read-only own rights.
     *
     * @param fileInfo the file info
     * @param metaData the meta data, may be <code>null</code>
     * @return <code>true</code> if the provided file is such a directory, <code>false</code>, otherwise
     */
    private boolean isFolderShareable(FileInfo fileInfo, ItemMetaData metaData) {
        boolean isFolderShareable = false;
        if (fileInfo.isDirectory()) {
            File f = fileInfo.getFile();
            // When Session reports the file in the root folder, the metadata is not consulted.
            if (Session.getInstance().isInRootFolder(f)) {
                isFolderShareable = true;
            } else {
                FolderMetaData folderMetaData = ItemConverter.safeCast(FolderMetaData.class, metaData);
                // A null result here leaves the flag false.
                if (folderMetaData != null) {
                    if (folderMetaData.isDefaultFolder()) {
                        isFolderShareable = true;
                    } else {
                        // Only a parsed READ permission counts; any other permission leaves the
                        // flag false.
                        FolderRights.Permission parsedOwnRights = FolderRights.parse(folderMetaData.getOwnRights());
                        isFolderShareable = FolderRights.Permission.READ == parsedOwnRights;
                    }
                }
            }
        }
        return isFolderShareable;
    }

    private void setOptionalVisible(View view, boolean visible) {
        // Tolerates a null view, so it can run before the view has been found.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
