package com.calralia.drive.ui.activities;

import app.ui.composables.ItemShape;
import components.ItemTrailing;
import components.ListItems;
import components.Sections;

import P.R0_2;
import P.l_2;
import P.o_2;
import P.v1_2;
import P.w_2;

import Q0.h_2;

import androidx.compose.foundation.layout.m_2;

import invite.InviteState;

import c0.c_2;
import c0.i_2;

import c8.J_2;

import permission.Permissions;

import q8.p_2;
import q8.q_2;

import r8.s_2;
import r8.t_2;

import v.P_2;

import v0.D_2;
import v0.v_2;

import y.b_2;
import y.g_2;

/**
 * Composable body of the custom permission screen. It shows the contact and then four permission
 * sections, each with Top, None and Bottom shaped options.
 */
final class CustomPermissionScreen extends t_2 implements p_2 {
    final InviteState val$state;
    final ShareInviteActivity val$activity;

    CustomPermissionScreen(InviteState state, ShareInviteActivity shareInviteActivity) {
        super(2);
        this.val$state = state;
        this.val$activity = shareInviteActivity;
    }

    public final void Content(l_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.s()) {
            composer.y();
            return;
        }
        if (o_2.G()) {
            o_2.S(512908694, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.CustomPermissionScreen.<anonymous> (ShareInviteActivity.kt:922)");
        }
        // The layout fills the maximum size and scrolls, with 8 dp of vertical padding only.
        i_2 scrollModifier = m_2.k(P_2.d(androidx.compose.foundation.layout.p_2.d(i_2.a_5, 0.0F, 1, null), P_2.a(0, composer, 0, 1), false, null, false, 14, null), 0.0F, h_2.g(8), 1, null);
        InviteState state = this.val$state;
        ShareInviteActivity shareInviteActivity = this.val$activity;
        composer.e(-483455358);
        // Column layout: measure policy, node creation and content
        D_2 columnPolicy = g_2.a(b_2.a.f(), c_2.a.i(), composer, 0);
        composer.e(-1323940314);
        int compositeKeyHash = P.i_2.a(composer, 0);
        w_2 currentCompositionLocalMap = composer.C();
        x0.g_2.a_2 nodeFactory = x0.g_2.m;
        q8.a_2 constructor = nodeFactory.a();
        q_2 completedModifier = v_2.a(scrollModifier);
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
        completedModifier.j(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        y.i_2 columnScope = y.i_2.a;
        String displayName = state.getDisplayName();
        String subtitle = state.getSubtitle();
        // A missing subtitle becomes an empty string, because the contact item is given a non-null
        // text.
        if (subtitle == null) {
            subtitle = "";
        }
        ListItems.ContactItem(displayName, subtitle, ItemShape.All, null, 0L, state.getAvatar(), null, null, false, composer, 384, 472);
        // Folder permission section
        Sections.SectionHeader(A0.h_2.a(2131952540, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        ItemTrailing.Companion trailing = ItemTrailing.Companion;
        // Every option is clickable only when the state is not read-only. The enabled flag is
        // evaluated on each composition.
        ListItems.OptionItem(A0.h_2.a(2131952539, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getFolderPermission() == 1, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new FolderViewPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(A0.h_2.a(2131952541, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getFolderPermission() == 2, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new FolderCreatePermissionClick(state)), null, false, null, null, composer, 384, 240);
        // The third option in each section is checked by a helper predicate rather than an exact
        // value, so any value outside the two fixed ones selects it.
        ListItems.OptionItem(A0.h_2.a(2131952542, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherFolderPermission(state.getFolderPermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new FolderOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Read permission section
        Sections.SectionHeader(A0.h_2.a(2131952547, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        // Exact constants pick the first two read options. Only an exact match shows the check
        // mark.
        ListItems.OptionItem(A0.h_2.a(2131952543, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getReadPermission() == 16256, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new ReadAllPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(A0.h_2.a(2131952546, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getReadPermission() == 128, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new ReadOwnPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(A0.h_2.a(2131952545, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherReadPermission(state.getReadPermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new ReadOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Write permission section
        Sections.SectionHeader(A0.h_2.a(2131952555, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        ListItems.OptionItem(A0.h_2.a(2131952543, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getWritePermission() == 2080768, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new WriteAllPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(A0.h_2.a(2131952554, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getWritePermission() == 16384, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new WriteOwnPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(A0.h_2.a(2131952553, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherWritePermission(state.getWritePermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new WriteOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Delete permission section
        Sections.SectionHeader(A0.h_2.a(2131952538, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        ListItems.OptionItem(A0.h_2.a(2131952543, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getDeletePermission() == 266338304, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new DeleteAllPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(A0.h_2.a(2131952537, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getDeletePermission() == 2097152, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new DeleteOwnPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(A0.h_2.a(2131952536, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherDeletePermission(state.getDeletePermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new DeleteOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // The end calls close the content, node and outer groups in reverse order of the opening
        // calls.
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
