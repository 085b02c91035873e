/*
 * Navigation destination for the share options. Each composition renders them from the view
 * model's current share state together with the settings captured at construction.
 */
package com.calralia.drive.ui.activities;

import sharing.ShareSettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

final class ShareOptionsLambda extends Lambda implements Function3 {
   final ShareInviteActivity activity;
   final ShareSettings settings;

   ShareOptionsLambda(ShareInviteActivity activity, ShareSettings settings) {
      super(3);
      this.activity = activity;
      this.settings = settings;
   }

   public final void showOptions(NavBackStackEntry entry, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(entry, "it");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(54401429, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:371)");
      }

      // This path needs no UI state or focus requester, only the share state and the settings. It
      // has no skip branch, so it renders again whenever it is invoked.
      ShareInviteActivity.shareOptions(this.activity, ShareInviteActivity.getViewModel(this.activity).getShareState(), this.settings, composer, 520);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object entry, Object composer, Object changed) {
      this.showOptions((NavBackStackEntry)entry, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
