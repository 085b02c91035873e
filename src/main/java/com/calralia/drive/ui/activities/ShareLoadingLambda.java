/*
 * Content block that takes padding values and hosts a navigation graph whose start route is
 * "loading". The graph's modifier applies those padding values and then further padding. The graph
 * builder receives the activity, nav controller, UI state and settings captured at construction.
 */
package com.calralia.drive.ui.activities;

import composables.ShareUiState;

import sharing.ShareSettings;

import app.ui.composables.ComposeCalls;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.composables.ComposeCalls;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavHostController;

final class ShareLoadingLambda extends Lambda implements Function3 {
   final NavHostController navController;
   final ShareInviteActivity activity;
   final ShareUiState uiState;
   final ShareSettings settings;

   ShareLoadingLambda(NavHostController navController, ShareInviteActivity activity, ShareUiState uiState, ShareSettings settings) {
      super(3);
      this.navController = navController;
      this.activity = activity;
      this.uiState = uiState;
      this.settings = settings;
   }

   public final void showLoading(PaddingValues padding, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(padding, "padding");
      // When the caller left the padding's change bits empty, the composer is asked directly: 4
      // records that the padding changed and 2 that it is the same, so the skip check below can
      // rely on these bits.
      if ((changed & 14) == 0) {
         changed |= composer.changed(padding) ? 4 : 2;
      }

      // For example, with changed 16 and unchanged padding, changed becomes 18, and 18 & 91 is 18.
      // A skipping composer then jumps to the group end without rebuilding the nav host.
      if ((changed & 91) != 18 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(390121685, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.Screen.<anonymous>.<anonymous> (ShareInviteActivity.kt:335)");
         }

         ComposeCalls.NavHost(this.navController, "loading", ComposeCalls.padding(PaddingKt.padding(Modifier.Companion, padding), 16, 0.0F), null, new ShareInviteActivity$v$a$a(this.activity, this.navController, this.uiState, this.settings), composer, 56, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object padding, Object composer, Object changed) {
      this.showLoading((PaddingValues)padding, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
