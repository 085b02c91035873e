/*
 * Navigation destination content for the share list. When the nav host composes the entry, it
 * renders the list from the view model's current list state and list actions, together with the UI
 * state captured at construction. It has no skip branch, so it renders each time it is invoked.
 */
package com.calralia.drive.ui.activities;

import composables.ShareUiState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

final class ShareContentLambda extends Lambda implements Function3 {
   final ShareInviteActivity activity;
   final ShareUiState uiState;

   ShareContentLambda(ShareInviteActivity activity, ShareUiState uiState) {
      super(3);
      this.activity = activity;
      this.uiState = uiState;
   }

   public final void showContent(NavBackStackEntry entry, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(entry, "it");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-235943209, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:361)");
      }

      ShareInviteActivity.shareContent(this.activity, ShareInviteActivity.getViewModel(this.activity).getListState(), this.uiState, ShareInviteActivity.getViewModel(this.activity).getListActions(), composer, 4168);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object entry, Object composer, Object changed) {
      // Unboxes the nav entry, the composer and the Number change mask, then returns Unit because
      // Function3 must return a value.
      this.showContent((NavBackStackEntry)entry, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
