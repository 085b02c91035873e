/*
 * Navigation destination that renders the share footer from the view model's current footer state
 * each time the entry is composed.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

final class ShareFooterLambda extends Lambda implements Function3 {
   final ShareInviteActivity activity;

   ShareFooterLambda(ShareInviteActivity activity) {
      super(3);
      this.activity = activity;
   }

   public final void showFooter(NavBackStackEntry entry, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(entry, "it");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2056712758, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:368)");
      }

      // Only the footer state is passed in. It is read fresh on each composition instead of being
      // held by the lambda, so the footer follows the view model.
      ShareInviteActivity.shareFooter(this.activity, ShareInviteActivity.getViewModel(this.activity).getFooterState(), composer, 64);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object entry, Object composer, Object changed) {
      // Unboxes the Number change mask to an int before calling the typed method.
      this.showFooter((NavBackStackEntry)entry, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
