package com.calralia.drive.ui.activities.root;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen over the drive's stored content: {@link #onContentReady()} runs each time it comes to the front, when
 * its views are there to show the stored records.
 */
public abstract class DriveActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        onContentReady();
    }

    protected void onContentReady() {
    }
}
