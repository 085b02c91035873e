/*
 * An activity that finishes as soon as it is created, without showing any content.
 */
package com.calralia.drive.ui.activities;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
