/*
 * Supplies a list of eight values built fresh on each call: the nav controller, the current route
 * read from the route state, the list state, and the share state's items, selection, options,
 * query and status.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavHostController;

final class ShareItemsProvider extends Lambda implements Function0 {
   final NavHostController navController;
   final ShareInviteActivity activity;
   final State routeState;

   ShareItemsProvider(NavHostController navController, ShareInviteActivity activity, State routeState) {
      super(0);
      this.navController = navController;
      this.activity = activity;
      this.routeState = routeState;
   }

   @Override
   public final List<?> invoke() {
      // The view model is fetched again for each element, so every value reflects the state at
      // call time, and the element order is fixed.
      return CollectionsKt.listOf(new Object[]{this.navController, ShareInviteActivity.getCurrentRoute(this.routeState), ShareInviteActivity.getViewModel(this.activity).getListState(), ShareInviteActivity.getViewModel(this.activity).getShareState().getItems(), ShareInviteActivity.getViewModel(this.activity).getShareState().getSelection(), ShareInviteActivity.getViewModel(this.activity).getShareState().getOptions(), ShareInviteActivity.getViewModel(this.activity).getShareState().getQuery(), ShareInviteActivity.getViewModel(this.activity).getShareState().getStatus()});
   }
}
