/*
 * Builds a share modal for one file. The base modal's hooks supply the layout, look up the
 * buttons, and bind the file's icon, name, directory and current share state. The link-share and
 * user-share button groups each switch between a single "not shared" action and edit/revoke
 * actions, depending on the item metadata. A click either opens a share activity for the file or
 * shows a confirmation dialog whose positive button hands revocation to the ShareMenuListener.
 * Afterwards every click is reported to the ShareOptionListener with the view's id, and a
 * file-info change while showing reloads the modal.
 */
package com.calralia.drive.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.ItemMetaData;
import com.calralia.drive.ui.activities.ShareInviteActivity;
import com.calralia.drive.ui.activities.ShareLinkActivity;
import com.calralia.drive.ui.fragments.base.FileModalFragment;
import com.calralia.drive.ui.display.FileInfoBinder;
import com.calralia.drive.vanilla.R;

/**
 * The Share modal fragment
 */
public class ShareMenuFragment extends FileModalFragment implements View.OnClickListener {

    private ImageView contentTypeIcon;

    private TextView nameView;

    private TextView directoryView;

    /**
     * Link-share controls: getLinkButton shows only while no link share exists, and the other
     * three only while one does.
     */
    private View getLinkButton;

    private View showLinkButton;

    private View editLinkButton;

    private View revokeLinkButton;

    /**
     * User-share controls, toggled by the presence of a user share in the same way as the
     * link-share group.
     */
    private View inviteButton;

    private View editUserButton;

    private View revokeUserButton;

    /**
     * Receives every click handled by this fragment, with the clicked view's resource id passed as
     * the option.
     */
    public interface ShareOptionListener {
        void onOptionClicked(View sender, int option);
    }

    /**
     * Revocation is delegated here after the user confirms; with no listener set, nothing is
     * revoked.
     */
    public interface ShareMenuListener {
        void onRevokeLinkShare(FileInfo fileInfo, ItemMetaData metaData);

        void onRevokeUserShare(FileInfo fileInfo, ItemMetaData metaData);
    }

    private ShareOptionListener optionListener;

    private ShareMenuListener actionListener;

    /**
     * The event is dropped silently when no listener is set.
     */
    private void notifyOption(View sender, int option) {
        if (optionListener != null) {
            optionListener.onOptionClicked(sender, option);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_menu;
    }

    @Override
    protected void setupViews(View view) {
        contentTypeIcon = (ImageView) view.findViewById(R.id.file_info_content_type);
        nameView = (TextView) view.findViewById(R.id.file_info_name);
        directoryView = (TextView) view.findViewById(R.id.file_info_directory);

        getLinkButton = view.findViewById(R.id.file_modal_get_link);
        getLinkButton.setOnClickListener(this);
        showLinkButton = view.findViewById(R.id.file_modal_show_link_share);
        showLinkButton.setOnClickListener(this);
        editLinkButton = view.findViewById(R.id.file_modal_edit_link_share);
        editLinkButton.setOnClickListener(this);
        revokeLinkButton = view.findViewById(R.id.file_modal_revoke_link_share);
        revokeLinkButton.setOnClickListener(this);

        inviteButton = view.findViewById(R.id.file_modal_invite_people);
        inviteButton.setOnClickListener(this);
        editUserButton = view.findViewById(R.id.file_modal_edit_user_share);
        editUserButton.setOnClickListener(this);
        revokeUserButton = view.findViewById(R.id.file_modal_revoke_user_share);
        revokeUserButton.setOnClickListener(this);
    }

    @Override
    protected void bindData(FileInfo fileInfo, ItemMetaData itemMetaData) {
        // Display File Info
        FileInfoBinder.bindIcon(fileInfo, contentTypeIcon, contentTypeIcon, R.drawable.frame);
        FileInfoBinder.bindName(fileInfo, nameView);
        FileInfoBinder.bindDirectory(fileInfo, directoryView);

        // Both flags come from the metadata passed in, so a reload with new metadata flips the
        // button groups.
        final boolean hasLinkShare = ItemMetaData.hasLinkShare(itemMetaData);
        final boolean hasUserShare = ItemMetaData.hasUserShare(itemMetaData);

        setLinkShareVisibility(hasLinkShare);
        setUserShareVisibility(hasUserShare);
    }

    public void setOptionListener(ShareOptionListener l) {
        optionListener = l;
    }

    public void setActionListener(ShareMenuListener l) {
        actionListener = l;
    }

    @Override
    protected void onFileInfoChanged(FileInfo f) {
        super.onFileInfoChanged(f);
        // While hidden, only the base class handling runs and nothing is rebound here.
        if (isShowing()) {
            // Reload screen
            reload();
        }
    }

    @Override
    public void onClick(View v) {
        // The three link buttons all lead to the share-link screen, and the invite and edit-user
        // buttons both open the invite screen.
        if (v == getLinkButton || v == showLinkButton || v == editLinkButton) {
            openShareLink();
        } else if (v == inviteButton || v == editUserButton) {
            openInviteScreen();
        } else if (v == revokeLinkButton) {
            confirmRevokeLinkShare();
        } else if (v == revokeUserButton) {
            confirmRevokeUserShare();
        }
        // Runs after the branch for every view, so the listener also hears about revoke clicks
        // right after the dialog is shown, before the user answers it.
        notifyOption(v, v.getId());
    }

    private void setLinkShareVisibility(boolean isLinkShared) {
        // Example: with a link share, getLinkButton is GONE and show, edit and revoke are VISIBLE;
        // without one it is the reverse. GONE takes the hidden buttons out of the layout.
        getLinkButton.setVisibility(isLinkShared ? View.GONE : View.VISIBLE);
        showLinkButton.setVisibility(isLinkShared ? View.VISIBLE : View.GONE);
        editLinkButton.setVisibility(isLinkShared ? View.VISIBLE : View.GONE);
        revokeLinkButton.setVisibility(isLinkShared ? View.VISIBLE : View.GONE);
    }

    private void setUserShareVisibility(boolean isUserShared) {
        // Same scheme: invite shows only when unshared, and edit and revoke only when shared.
        inviteButton.setVisibility(isUserShared ? View.GONE : View.VISIBLE);
        editUserButton.setVisibility(isUserShared ? View.VISIBLE : View.GONE);
        revokeUserButton.setVisibility(isUserShared ? View.VISIBLE : View.GONE);
    }

    private void openShareLink() {
        // The file is passed by id under an intent extra. Because startActivityForResult is called
        // on the activity, the result with request code 101 goes to the hosting activity rather
        // than to this fragment.
        Intent intent = new Intent(getContext(), ShareLinkActivity.class);
        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", app.db.SyncedEntries.idOf(getFileInfo()));
        getActivity().startActivityForResult(intent, 101);
    }

    private void openInviteScreen() {
        Intent intent = new Intent(getContext(), ShareInviteActivity.class);
        // Uses the same extra key and request code 101 as openShareLink, so results from both
        // screens arrive with the same code.
        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", app.db.SyncedEntries.idOf(getFileInfo()));
        getActivity().startActivityForResult(intent, 101);
    }

    private void confirmRevokeLinkShare() {
        // The dialog is titled with the file name; the cancel button has no listener and only
        // dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getFileInfo().getName())
                .setMessage(R.string.share_invite_details_revoke_access_confirmation)
                .setPositiveButton(R.string.share_invite_details_revoke_access, new RevokeLinkConfirmListener())
                .setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void revokeLinkShare() {
        // Reads the file info and metadata at confirmation time, not as they were when the button
        // was clicked.
        if (actionListener != null) {
            actionListener.onRevokeLinkShare(getFileInfo(), getItemMetaData());
        }
    }

    private void confirmRevokeUserShare() {
        // Same dialog as confirmRevokeLinkShare, except that the positive button revokes the user
        // share.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getFileInfo().getName())
                .setMessage(R.string.share_invite_details_revoke_access_confirmation)
                .setPositiveButton(R.string.share_invite_details_revoke_access, new RevokeUserConfirmListener())
                .setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void revokeUserShare() {
        if (actionListener != null) {
            actionListener.onRevokeUserShare(getFileInfo(), getItemMetaData());
        }
    }

    /**
     * Registered only as the positive button, yet it still checks which so that no other button
     * can revoke.
     */
    private class RevokeLinkConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                revokeLinkShare();
            }
        }
    }

    private class RevokeUserConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                revokeUserShare();
            }
        }
    }

}
