/*
 * Drawer screen for all files: it shows a FilesFragment for the current folder identifier and
 * marks the all-files drawer item. Back uses a two-press exit. The first press shows a toast and
 * starts a 2000 ms SplashDelay, and a second press before the flag is reset shuts the app down. It
 * also shows a snackbar when a child activity reports a revocation, and asks for an in-app review
 * once the enter animation completes.
 */
package com.calralia.drive.ui.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.calralia.drive.OXDrive;
import com.calralia.drive.helpers.InAppReview;
import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.FilesFragment;
import com.calralia.drive.view.fragments.base.BrowseFragment;
import com.calralia.drive.view.helpers.SnackbarHelper;
import com.calralia.drive.view.helpers.SplashDelay;
import com.calralia.drive.ui.activities.root.BaseDrawerActivity;

import logging.Logger;

public class BrowseFilesActivity extends BaseDrawerActivity implements View.OnClickListener, SplashDelay.Listener {

    /**
     * Created in onCreate with this activity as its listener, and started on the first back press.
     */
    private SplashDelay exitConfirmer;
    private Toast exitToast;
    /**
     * Shows result messages on rootView, for example the revoke confirmation.
     */
    private SnackbarHelper notifier;

    public BrowseFilesActivity() {
        super(R.id.drawer_all_files);
    }

    /**
     * True between a first back press and the reset callback. While it is set, the next back press
     * exits.
     */
    private boolean backPressedOnce;

    /**
     * This is the listener callback that takes a Handler. Clearing the flag makes the next back
     * press show the confirmation again instead of exiting.
     */
    @Override
    public void onPostResume(Handler handler) {
        backPressedOnce = false;
    }

    @Override
    protected BrowseFragment createFragment() {
        return FilesFragment.FACTORY.create(R.string.activity_browse_files, getFolderIdentifier(), FilesFragment.class);
    }

    @Override
    protected String getFragmentClassName() {
        return FilesFragment.class.getCanonicalName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The snackbar appears only when the returned intent carries the REVOKED extra set to
        // true. Missing data or a missing extra shows nothing.
        if(data != null && data.getBooleanExtra("com.calralia.drive.intent.Extra.REVOKED", false)) {
            this.notifier.showMessage(this.rootView, com.calralia.drive.vanilla.R.string.revoked_successfully);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press and does not count toward the exit sequence.
        if(closeDrawerIfOpen())
            return;

        if(backPressedOnce) {
            // On the second press the app is shut down, the pending toast is cancelled, and the
            // default back handling finishes the activity.
            OXDrive.getInstance().shutdown();
            if(this.exitToast != null) {
                this.exitToast.cancel();
            }
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        this.exitToast = Toast.makeText(this, R.string.oxdrive_confirm_exit, Toast.LENGTH_SHORT);
        // The delay is 2000 ms. Until its callback clears the flag, another back press exits.
        this.exitConfirmer.start(2000L);
        this.exitToast.show();
    }

    @Override
    @TargetApi(16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_browse_files);
        // These helpers are built after super.onCreate, since they take the activity as their
        // context.
        this.exitConfirmer = new SplashDelay(this);
        this.notifier = new SnackbarHelper(this);
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // A review is requested only when one is available; the completion callback just logs.
        if (InAppReview.instance.isAvailable()) {
            InAppReview.instance.requestReview(this, task -> Logger.verbose("Request app store review done"));
        }
    }
}
