package com.calralia.drive.ui.activities;

import components.Buttons;
import components.FocusState;
import app.ui.composables.ItemShape;
import components.ItemTrailing;
import components.ListItems;
import components.SheetHeader;

import icons.IconContents;

import invite.InviteMode;
import invite.InviteState;

import L.x_2;

import P.R0_2;
import P.l_2;
import P.o_2;
import P.v1_2;
import P.w_2;

import permission.ShareRole;

import android.content.Context;

import androidx.compose.foundation.layout.m_2;
import androidx.compose.ui.focus.h_2;
import androidx.compose.ui.platform.Y_2;

import c0.c_2;
import c0.i_2;

import c8.J_2;

import utils.ContextExtensions;
import utils.Modifiers;

import q8.p_2;
import q8.q_2;

import r8.s_2;
import r8.t_2;

import v.P_2;

import v0.D_2;
import v0.v_2;

import y.A_2;
import y.b_2;

/**
 * Composable body of the role-selection bottom sheet. It captures the invite state, the mode, the
 * activity, the focus requester and the focus state. It takes two arguments, a composer and a
 * change mask.
 */
final class BottomSheetContent extends t_2 implements p_2 {
    final InviteState val$state;
    final InviteMode val$eventState;
    final ShareInviteActivity val$activity;
    final h_2 val$focusRequester;
    final FocusState val$focusState;

    BottomSheetContent(InviteState state, InviteMode mode, ShareInviteActivity shareInviteActivity, h_2 focusRequester, FocusState focusState) {
        super(2);
        this.val$state = state;
        this.val$eventState = mode;
        this.val$activity = shareInviteActivity;
        this.val$focusRequester = focusRequester;
        this.val$focusState = focusState;
    }

    public final void Content(l_2 composer, int changed) {
        // A mask of 11 that equals 2 means the lambda's inputs are unchanged, so it can skip when
        // the composer allows.
        if ((changed & 11) == 2 && composer.s()) {
            composer.y();
            return;
        }
        if (o_2.G()) {
            o_2.S(1490596555, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.BottomSheetContent.<anonymous> (ShareInviteActivity.kt:676)");
        }
        i_2.a_2 modifierCompanion = i_2.a_5;
        // Sheet padding is applied first and vertical scrolling second, so the padded content
        // scrolls as a whole.
        i_2 scrollModifier = P_2.d(Modifiers.sheetPadding(modifierCompanion, composer, 6), P_2.a(0, composer, 0, 1), false, null, false, 14, null);
        InviteState state = this.val$state;
        InviteMode mode = this.val$eventState;
        ShareInviteActivity shareInviteActivity = this.val$activity;
        h_2 focusRequester = this.val$focusRequester;
        FocusState focusState = this.val$focusState;
        composer.e(-483455358);
        // Outer column layout: measure policy, node creation and content
        b_2 arrangement = b_2.a;
        b_2.l_2 verticalArrangement = arrangement.f();
        c_2.a_2 alignment = c_2.a;
        D_2 columnPolicy = y.g_2.a(verticalArrangement, alignment.i(), composer, 0);
        composer.e(-1323940314);
        int compositeKeyHash = P.i_2.a(composer, 0);
        w_2 currentCompositionLocalMap = composer.C();
        x0.g_2.a_2 nodeFactory = x0.g_2.m;
        q8.a_2 constructor = nodeFactory.a();
        q_2 content = v_2.a(scrollModifier);
        if (composer.t() == null) {
            P.i_2.c();
        }
        composer.r();
        if (composer.l()) {
            composer.Q(constructor);
        } else {
            composer.E();
        }
        l_2 updater = v1_2.a(composer);
        v1_2.b(updater, columnPolicy, nodeFactory.c());
        v1_2.b(updater, currentCompositionLocalMap, nodeFactory.e());
        p_2 setCompositeKeyHash = nodeFactory.b();
        if (updater.l() || !s_2.a(updater.f(), compositeKeyHash)) {
            updater.H(compositeKeyHash);
            updater.G(compositeKeyHash, setCompositeKeyHash);
        }
        content.j(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        y.i_2 columnScope = y.i_2.a;
        SheetHeader.Header(X.c_2.b(composer, 1058829023, true, new BottomSheetTextContent(state)), state.getDisplayName(), state.getSubtitle(), composer, 6, 0);
        x_2.a(null, 0.0F, 0L, composer, 0, 7);
        // The same 8 dp value gives the left, top and right insets of the inner column. The bottom
        // inset stays 0.
        float padding = 8;
        float topPadding = Q0.h_2.g(padding);
        i_2 navButtonModifier = m_2.m(modifierCompanion, Q0.h_2.g(padding), topPadding, Q0.h_2.g(padding), 0.0F, 8, null);
        composer.e(-483455358);
        // Inner column holding the role items
        D_2 innerColumnPolicy = y.g_2.a(arrangement.f(), alignment.i(), composer, 0);
        composer.e(-1323940314);
        int currentCompositeKeyHash = P.i_2.a(composer, 0);
        w_2 innerLocalMap = composer.C();
        q8.a_2 innerConstructor = nodeFactory.a();
        q_2 completedModifier = v_2.a(navButtonModifier);
        if (composer.t() == null) {
            P.i_2.c();
        }
        composer.r();
        if (composer.l()) {
            composer.Q(innerConstructor);
        } else {
            composer.E();
        }
        l_2 innerUpdater = v1_2.a(composer);
        v1_2.b(innerUpdater, innerColumnPolicy, nodeFactory.c());
        v1_2.b(innerUpdater, innerLocalMap, nodeFactory.e());
        p_2 updaterHash = nodeFactory.b();
        if (innerUpdater.l() || !s_2.a(innerUpdater.f(), currentCompositeKeyHash)) {
            innerUpdater.H(currentCompositeKeyHash);
            innerUpdater.G(currentCompositeKeyHash, updaterHash);
        }
        completedModifier.j(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        String viewerTitle = A0.h_2.a(2131952551, composer, 6);
        ItemTrailing.Companion trailing = ItemTrailing.Companion;
        ItemTrailing viewerTrailing = trailing.check(state.isRoleSelected(ShareRole.VIEWER), state.getSelectionTint());
        ItemShape shape = ItemShape.All;
        q8.a_2 viewerClick = state.wrapClick(new BottomSheetViewerRoleSetter(shareInviteActivity, mode));
        String viewerSubtitle = A0.h_2.a(2131952552, composer, 6);
        // On tablets the first item takes the focus requester
        ListItems.OptionItem(viewerTitle, viewerTrailing, shape, viewerClick, ContextExtensions.isTablet((Context) composer.A(Y_2.g())) ? androidx.compose.ui.focus.i_2.a(modifierCompanion, focusRequester) : modifierCompanion, true, viewerSubtitle, null, composer, 196992, 128);
        ListItems.OptionItem(A0.h_2.a(2131952548, composer, 6), trailing.check(state.isRoleSelected(ShareRole.REVIEWER), state.getSelectionTint()), shape, state.wrapClick(new BottomSheetReviewerRoleSetter(shareInviteActivity, mode)), null, true, A0.h_2.a(2131952549, composer, 6), null, composer, 196992, 144);
        // This group wraps the conditional block, so the composer can track whether the
        // restricted-only items are present.
        composer.e(371848609);
        // A restricted state shows only viewer and reviewer. Author, admin and the removal entry
        // are left out entirely.
        if (!state.isRestricted()) {
            ListItems.OptionItem(A0.h_2.a(2131952532, composer, 6), trailing.check(state.isRoleSelected(ShareRole.AUTHOR), state.getSelectionTint()), shape, state.wrapClick(new BottomSheetAuthorRoleSetter(shareInviteActivity, mode)), null, true, A0.h_2.a(2131952533, composer, 6), null, composer, 196992, 144);
            ListItems.OptionItem(A0.h_2.a(2131952531, composer, 6), trailing.check(state.isRoleSelected(ShareRole.ADMIN), state.getSelectionTint()), shape, state.wrapClick(new BottomSheetAdminRoleSetter(shareInviteActivity, mode)), null, true, null, null, composer, 196992, 208);
            // The removal entry counts as selected when no role argument is passed to the
            // selection check. It also carries an extra icon resource.
            ListItems.OptionItem(A0.h_2.a(2131952534, composer, 6), ItemTrailing.Companion.check$default(trailing, InviteState.isRoleSelected$default(state, null, 1, null), null, 2, null), shape, state.wrapClick(new BottomSheetContactRemover(focusState, shareInviteActivity)), null, true, null, 2131231117, composer, 12779904, 80);
        }
        // Two end groups close the conditional group and the inner column's content group. The
        // node and the remaining groups follow.
        composer.M();
        composer.M();
        composer.N();
        composer.M();
        composer.M();
        x_2.a(m_2.k(modifierCompanion, 0.0F, Q0.h_2.g(2), 1, null), 0.0F, 0L, composer, 6, 6);
        composer.e(371851038);
        // The secondary button exists only for an existing invite. A new invite shows just the
        // primary confirm button.
        if (mode.isExistingInvite()) {
            boolean loading = state.isLoading();
            L.m_2 colors = Buttons.secondaryColors(composer, 0);
            A_2 contentPadding = ShareInviteActivity.buttonContentPadding(shareInviteActivity);
            i_2 buttonModifier = androidx.compose.foundation.layout.p_2.i(modifierCompanion, Q0.h_2.g(48));
            // Both buttons use the same loading flag and a fixed 48 dp height, so they stay
            // visually consistent.
            Buttons.OxButton(new BottomSheetShareUpdater(shareInviteActivity, state), buttonModifier, loading, null, null, null, contentPadding, null, colors, IconContents.Companion.getIconContent(), composer, 805306416, 184);
        }
        composer.M();
        boolean loading = state.isLoading();
        L.m_2 colors = Buttons.primaryColors(composer, 0);
        A_2 contentPadding = ShareInviteActivity.buttonContentPadding(shareInviteActivity);
        i_2 buttonModifier = androidx.compose.foundation.layout.p_2.i(modifierCompanion, Q0.h_2.g(48));
        // The primary button's content is a separate composable keyed with the same value that its
        // own body traces with.
        Buttons.OxButton(new BottomSheetConfirmAction(shareInviteActivity, mode, state), buttonModifier, loading, null, null, null, contentPadding, null, colors, X.c_2.b(composer, 1618231484, true, new BottomSheetButtonContent(mode)), composer, 805306416, 184);
        x_2.a(null, 0.0F, 0L, composer, 0, 7);
        composer.M();
        composer.N();
        composer.M();
        composer.M();
        if (o_2.G()) {
            o_2.R();
        }
    }

    @Override
    public Object t(Object obj, Object obj2) {
        Content((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }
}
