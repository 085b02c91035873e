/*
 * Renders the custom-permission screen for one contact: a contact row, then four sections (folder,
 * read, write and delete), each with three options. An option's check comes from the section's
 * permission value in the state: the first two options compare it with fixed values, and the third
 * asks Permissions whether the value falls in its "other" class. Each click goes through
 * ShareInviteActivity.enabledClick together with the negated read-only flag and runs one of twelve
 * click lambdas that take the InviteState. Shapes Top, None and Bottom make each section's three
 * rows draw as one block.
 */
package com.calralia.drive.ui.activities;

import app.ui.composables.ItemShape;
import components.ItemTrailing;
import components.ListItems;
import components.Sections;

import app.ui.composables.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.foundation.layout.SizeKt;

import invite.InviteState;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import permission.Permissions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

/**
 * Arity-two lambda for a Compose content slot; it captures the invite state and the activity that
 * supplies the header style and click wrapping.
 */
final class CustomPermissionScreen extends Lambda implements Function2 {
    /**
     * Read for every check mark and passed to each permission click lambda.
     */
    final InviteState val$state;
    final ShareInviteActivity val$activity;

    CustomPermissionScreen(InviteState state, ShareInviteActivity shareInviteActivity) {
        super(2);
        this.val$state = state;
        this.val$activity = shareInviteActivity;
    }

    public final void Content(Composer composer, int changed) {
        // Skips the body when the change flags show nothing relevant and the composer allows
        // skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(512908694, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.CustomPermissionScreen.<anonymous> (ShareInviteActivity.kt:922)");
        }
        // Takes the full available height, scrolls vertically with a remembered state that starts
        // at 0, then adds padding.
        Modifier scrollModifier = ComposeCalls.padding(ScrollKt.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxHeight(Modifier.Companion, 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 0.0F, 8);
        InviteState state = this.val$state;
        ShareInviteActivity shareInviteActivity = this.val$activity;
        // First of three replaceable groups; they close, together with the node, at the end of the
        // method, innermost first.
        composer.startReplaceableGroup(-483455358);
        // Column layout: measure policy, node creation and content
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.node.ComposeUiNode.Companion nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
        Function3 completedModifier = LayoutKt.modifierMaterializerOf(scrollModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ComposeCalls.updaterSet(updater, columnPolicy, nodeFactory.getSetMeasurePolicy());
        ComposeCalls.updaterSet(updater, currentCompositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        // The key hash reaches the node only on insert or when it changed since the last
        // composition.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        completedModifier.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        // All twelve option rows and four headers are emitted inside this innermost group.
        composer.startReplaceableGroup(2058660585);
        androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
        String displayName = state.getDisplayName();
        String subtitle = state.getSubtitle();
        // A null subtitle becomes an empty string, so ContactItem always receives text.
        if (subtitle == null) {
            subtitle = "";
        }
        // The contact row uses the All shape and the state's avatar.
        ListItems.ContactItem(displayName, subtitle, ItemShape.All, null, 0L, state.getAvatar(), null, null, false, composer, 384, 472);
        // Folder permission section
        Sections.SectionHeader(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952540, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        // One companion reference builds all twelve trailing check marks.
        ItemTrailing.Companion trailing = ItemTrailing.Companion;
        // Uses check$default with the default tint, unlike the role sheet, which passes the
        // state's selection tint; each click is handed to enabledClick with the negated read-only
        // flag.
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952539, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getFolderPermission() == 1, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new FolderViewPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952541, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getFolderPermission() == 2, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new FolderCreatePermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Selection is delegated to Permissions.isOtherFolderPermission, so whether this row is
        // checked for a given value depends on that helper, not on a fixed comparison.
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952542, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherFolderPermission(state.getFolderPermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new FolderOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Read permission section
        Sections.SectionHeader(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952547, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        // The read section compares with its own constants; its first label resource is the same
        // one used by the first option of the write and delete sections.
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952543, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getReadPermission() == 16256, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new ReadAllPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952546, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getReadPermission() == 128, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new ReadOwnPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Like the folder section, the third read option is checked through a Permissions helper.
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952545, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherReadPermission(state.getReadPermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new ReadOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Write permission section
        Sections.SectionHeader(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952555, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        // The write section repeats the pattern with its own two fixed values and the write
        // helper.
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952543, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getWritePermission() == 2080768, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new WriteAllPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952554, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getWritePermission() == 16384, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new WriteOwnPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952553, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherWritePermission(state.getWritePermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new WriteOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Delete permission section
        Sections.SectionHeader(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952538, composer, 6), ShareInviteActivity.sectionHeaderStyle(shareInviteActivity), null, null, composer, 0, 12);
        // The delete section repeats the pattern with its own constants and the delete helper.
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952543, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getDeletePermission() == 266338304, null, 2, null), ItemShape.Top, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new DeleteAllPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952537, composer, 6), ItemTrailing.Companion.check$default(trailing, state.getDeletePermission() == 2097152, null, 2, null), ItemShape.None, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new DeleteOwnPermissionClick(state)), null, false, null, null, composer, 384, 240);
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952536, composer, 6), ItemTrailing.Companion.check$default(trailing, Permissions.isOtherDeletePermission(state.getDeletePermission()), null, 2, null), ItemShape.Bottom, ShareInviteActivity.enabledClick(shareInviteActivity, !state.isReadOnly(), new DeleteOtherPermissionClick(state)), null, false, null, null, composer, 384, 240);
        // Closes the innermost group, then the node, then the two outer groups, in reverse order
        // of opening.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the generic arguments back to Composer and an int before running Content.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
