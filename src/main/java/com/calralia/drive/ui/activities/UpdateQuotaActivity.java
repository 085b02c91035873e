/*
 * Activity that hosts a new UpdateQuotaFragment, created each time the activity is constructed.
 */
package com.calralia.drive.ui.activities;

import app.base.BaseFragmentActivity;

import fragments.UpdateQuotaFragment;

public final class UpdateQuotaActivity extends BaseFragmentActivity {
   public UpdateQuotaActivity() {
      super(new UpdateQuotaFragment());
   }
}
