/*
 * Handles a role selection on the share screen. Only the owner role triggers an action, and which
 * action depends on whether the bottom sheet is visible or the current route is the tablet
 * permissions route.
 */
package com.calralia.drive.ui.activities;

import composables.ShareUiState;

import androidx.compose.runtime.State;

import sharing.ShareRole;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.ShareChecks;

final class SharePermissionLambda extends Lambda implements Function1 {
   final ShareUiState uiState;
   final ShareInviteActivity activity;
   final State routeState;

   SharePermissionLambda(ShareUiState uiState, ShareInviteActivity activity, State routeState) {
      super(1);
      this.uiState = uiState;
      this.activity = activity;
      this.routeState = routeState;
   }

   public final void handleSelection(ShareRole role) {
      Intrinsics.checkNotNullParameter(role, "it");
      // Any other role returns with no effect. For the owner role, a visible sheet is hidden, and
      // only when the sheet is not visible is the route checked, so the two actions never run
      // together.
      if (Intrinsics.areEqual(role, ShareRole.Owner.get())) {
         if (this.uiState.getSheetState().isVisible()) {
            ShareInviteActivity.setSheetVisible(this.activity, this.uiState, false);
         } else if (ShareChecks.isRoute(ShareInviteActivity.getCurrentRoute(this.routeState), "tabletPermissions")) {
            ShareInviteActivity.getViewModel(this.activity).getController().update();
         }
      }

   }

   @Override
   public Object invoke(Object role) {
      this.handleSelection((ShareRole)role);
      return Unit.INSTANCE;
   }
}
