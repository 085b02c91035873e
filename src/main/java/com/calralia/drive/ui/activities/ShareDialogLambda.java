/*
 * Navigation destination that shows a dialog. It starts from the default dialog configuration,
 * replaces two text fields with strings loaded from the activity's resources, attaches a handler
 * built from the activity, and shows the result through the composer.
 */
package com.calralia.drive.ui.activities;

import composables.OxDialogDefaults;
import composables.OxDialogKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

final class ShareDialogLambda extends Lambda implements Function3 {
   final ShareInviteActivity activity;

   ShareDialogLambda(ShareInviteActivity activity) {
      super(3);
      this.activity = activity;
   }

   public final void showDialog(NavBackStackEntry entry, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(entry, "it");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1947909900, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:374)");
      }

      OxDialogDefaults.OxDialogConfig defaultConfig = OxDialogDefaults.DEFAULT;
      // Both strings are read from resources on every composition and checked non-null before they
      // are passed into the configuration.
      String firstString = this.activity.getString(2131951823);
      Intrinsics.checkNotNullExpressionValue(firstString, "getString(...)");
      String secondString = this.activity.getString(2131952250);
      Intrinsics.checkNotNullExpressionValue(secondString, "getString(...)");
      // The copy keeps the default config's values for the two null arguments, which the mask 24
      // marks as defaulted, so only the two strings and the handler override the defaults.
      OxDialogKt.show$default(OxDialogDefaults.OxDialogConfig.copy$default(defaultConfig, firstString, secondString, new ShareInviteActivity$v$a$a$f$a(this.activity), null, null, 24, null), null, composer, 8, 2);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object entry, Object composer, Object changed) {
      this.showDialog((NavBackStackEntry)entry, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
