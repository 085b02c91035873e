/*
 * Base for activities that each host one fragment: the constructor hands the fragment to the
 * parent class and checks it is non-null.
 */
package com.calralia.drive.ui.activities;

import app.base.BaseFragmentActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentHostActivity extends BaseFragmentActivity {
   public FragmentHostActivity(Fragment fragment) {
      super(fragment);
      Intrinsics.checkNotNullParameter(fragment, "fragment");
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Called after super.onCreate, so the parent's setup has finished before back navigation is
      // set up.
      this.setupBackNavigation();
   }
}
