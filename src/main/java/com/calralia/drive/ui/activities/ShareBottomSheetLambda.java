/*
 * Compose content block for a modal bottom sheet. It captures the share screen's activity, UI
 * state, settings and focus requester, and on each composition renders the sheet from the view
 * model's current share state. The generic Function3 entry point unboxes its arguments and
 * forwards them to the typed method.
 */
package com.calralia.drive.ui.activities;

import composables.ShareUiState;

import sharing.ShareSettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShareBottomSheetLambda extends Lambda implements Function3 {
   final ShareInviteActivity activity;
   final ShareUiState uiState;
   final ShareSettings settings;
   final FocusRequester focus;

   ShareBottomSheetLambda(ShareInviteActivity activity, ShareUiState uiState, ShareSettings settings, FocusRequester focus) {
      super(3);
      this.activity = activity;
      this.uiState = uiState;
      this.settings = settings;
      this.focus = focus;
   }

   public final void showBottomSheet(androidx.compose.foundation.layout.ColumnScope sheetScope, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(sheetScope, "$this$OxModalBottomSheetLayout");
      // The body is skipped only when the masked change bits equal 16 and the composer reports it
      // is skipping; in every other case the sheet is composed again.
      if ((changed & 81) != 16 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1365444535, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.Screen.<anonymous>.<anonymous> (ShareInviteActivity.kt:398)");
         }

         // The share state is fetched from the view model on each run rather than stored in the
         // lambda, so the sheet reflects the latest state, while the other arguments are those
         // given at construction.
         ShareInviteActivity.shareBottomSheet(this.activity, ShareInviteActivity.getViewModel(this.activity).getShareState(), this.uiState, this.settings, this.focus, composer, 35912);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object sheetScope, Object composer, Object changed) {
      this.showBottomSheet((androidx.compose.foundation.layout.ColumnScope)sheetScope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
