/*
 * Lists the user's shares with sticky headers, and opens the link screen or the invite screen for
 * the tapped entry. Shares are fetched through FileInfoRequests with a LoadSharesCallback. The
 * items list is handed to the adapter as its data. A pull to refresh syncs the private folder
 * instead of fetching directly, and a sticky SyncEvent in state 2 reloads the shares. The drive
 * listener is added in onResume and removed in onPause. The revoke confirmation and the reload
 * both depend on what the link or invite screen returns.
 */
package com.calralia.drive.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.calralia.core.widgets.StickyListHeadersListView;
import com.calralia.drive.OXDrive;
import com.calralia.drive.folder.FolderIdentifiers;
import com.calralia.drive.folder.FolderKind;
import com.calralia.drive.service.FolderSyncHelper;
import com.calralia.drive.data.FileInfos;
import com.calralia.drive.data.NetworkState;
import com.calralia.drive.data.events.SyncEvent;
import com.calralia.drive.requests.FileInfoRequests;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.ItemMetaData;
import com.calralia.drive.model.entities.SyncInfo;
import com.calralia.drive.view.adapters.SharesAdapter;
import com.calralia.drive.view.helpers.SnackbarHelper;
import com.calralia.drive.ui.activities.root.NavigationBaseActivity;
import com.calralia.drive.vanilla.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySharesActivity extends NavigationBaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, SnackbarHelper.SnackbarActionListener, OXDrive.DriveListener {

    /**
     * The same list instance is given to the adapter in onCreate.
     */
    final List<ItemMetaData> items = new ArrayList<>();

    private CoordinatorLayout coordinatorLayout;

    SwipeRefreshLayout refreshLayout;
    View emptyContainer;
    SharesAdapter adapter;
    private SnackbarHelper snackbarHelper;

    public MySharesActivity() {
        super(R.id.drawer_my_shares);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_menu_my_shares);
        setContentView(R.layout.activity_my_shares);

        this.adapter = new SharesAdapter(MySharesActivity.this, items);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        refreshLayout = findViewById(R.id.my_shares_listview_container);
        refreshLayout.setOnRefreshListener(this);
        StickyListHeadersListView stickyList = findViewById(R.id.my_shares_listview);
        stickyList.setAdapter(adapter);
        stickyList.setOnItemClickListener(this);
        emptyContainer = findViewById(R.id.file_info_empty_container);
        // The empty-state view starts hidden.
        emptyContainer.setVisibility(View.GONE);
        this.snackbarHelper = new SnackbarHelper(this);
    }

    @Override
    protected void onPause() {
        OXDrive.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OXDrive.getInstance().addListener(this);
        ensureOnline();
    }

    /**
     * Triggers the loading of all shares.
     */
    private void loadShares() {
        // The spinner is shown only when pull to refresh is enabled.
        if (refreshLayout.isEnabled()) {
            refreshLayout.setRefreshing(true);
        }
        FileInfoRequests.execute(fileInfoRequest -> fileInfoRequest.fetchShares(new LoadSharesCallback(this)));
    }

    /**
     * When offline, onSyncFinished stops the spinner and disables refresh, then enableRefresh
     * turns it back on. This leaves the list pullable but not spinning, with the offline message
     * shown. Returns false so that callers skip their work.
     */
    public boolean ensureOnline() {
        if (!NetworkState.isOnline()) {
            onSyncFinished();
            enableRefresh();
            showOfflineMessage();
            return false;
        }
        return true;
    }

    private void showFileInfoError() {
        this.snackbarHelper.showWithAction(coordinatorLayout, R.string.my_shares_error_fileinfo, R.string.my_shares_action_sync);
    }

    public void enableRefresh() {
        if(refreshLayout == null) {
            return;
        }
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing metadata entry or one that cannot be converted to a FileInfo shows a snackbar
        // offering a sync.
        ItemMetaData metaData = adapter.getItem(position);
        if (metaData == null) {
            showFileInfoError();
            return;
        }

        FileInfo fileInfo = FileInfos.fromMetaData(metaData);
        if(fileInfo == null) {
            showFileInfoError();
            return;
        }

        // Rows before getLinkCount are links and the rest are invitations, e.g. with 3 links
        // positions 0 to 2 open the link screen and 3 onward the invite screen.
        if (position < adapter.getLinkCount()) {
            openLinkScreen(fileInfo);
        } else {
            openInviteScreen(fileInfo);
        }
    }

    public void openInviteScreen(FileInfo info) {
        final Intent intent = new Intent(this, ShareInviteActivity.class);
        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", info.getId());
        startActivityForResult(intent, 0);
    }

    public void openLinkScreen(FileInfo info) {
        final Intent intent = new Intent(this, ShareLinkActivity.class);
        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", info.getId());
        // Tells the link screen that it was opened from this list.
        intent.putExtra("com.calralia.drive.intent.Extra.CALLED_FROM_MY_SHARES_ACTIVITY", true);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The revoke confirmation is shown whenever the flag is set, whatever the result code.
        if(data != null && data.getBooleanExtra("com.calralia.drive.intent.Extra.REVOKED", false)){
            snackbarHelper.show(coordinatorLayout, R.string.revoked_successfully);
        }
        // Only request code 0 with RESULT_OK reloads the shares.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadShares();
        }
    }

    @Override
    public void onSyncInfo(Context context, Intent intent) {
        SyncInfo syncInfo = intent.getParcelableExtra("com.calralia.drive.intent.Extra.SYNC_INFO");
        if (null != syncInfo) {
            // Shows the message resource carried by the sync info with an accept action.
            this.snackbarHelper.showWithAction(coordinatorLayout, syncInfo.messageResId, R.string.message_accept);
        }
    }

    @Override
    public void onSnackbarShown(Snackbar snackbar) {
        // nothing to do
    }

    @Override
    public void onSnackbarActionClicked(View view) {
        // The snackbar action starts a sync of the private folder.
        FolderSyncHelper.syncFolder(this, FolderIdentifiers.forKind(FolderKind.Private));
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSyncEvent(SyncEvent syncEvent) {
        // Only state 2 reloads the shares; as a sticky subscriber, this method also receives the
        // last posted event when it registers.
        if(syncEvent.getState() == 2) {
            loadShares();
        }
    }

    @Override
    public void onSyncFinished() {
        // Stops the spinner and disables pull to refresh; guarded because the layout may not be
        // set yet.
        if(null != refreshLayout) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // Offline refreshes stop here after ensureOnline has shown the offline message.
        if(!ensureOnline()) {
            return;
        }
        if (refreshLayout.isEnabled()) {
            refreshLayout.setRefreshing(true);
        }
        FolderSyncHelper.refreshFolder(this, FolderIdentifiers.forKind(FolderKind.Private));
    }

    @Override
    protected void onReloadRequested() {
        loadShares();
    }
}
