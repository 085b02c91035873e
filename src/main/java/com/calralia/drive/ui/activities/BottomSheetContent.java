/*
 * Builds the body of the sharing sheet for one contact: a scrollable column with a header, a list
 * of role options and the action buttons. Each role option shows a check when the state reports
 * that role as selected, and its click runs a role setter wrapped by state.wrapClick. A restricted
 * state shows only viewer and reviewer; otherwise author, admin and a remove-contact item follow.
 * The update-share button appears only for an existing invite, while the confirm button, whose
 * content is BottomSheetButtonContent, is always drawn. The outer and inner columns each open
 * groups and a node that must close in reverse order.
 */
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

import app.ui.composables.ComposeCalls;

import app.ui.composables.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;

import roles.ShareRole;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import utils.ContextExtensions;
import utils.Modifiers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.Arrangement;

/**
 * Arity-two lambda for a Compose content slot that takes a Composer and change flags; the fields
 * hold everything the sheet reads on each composition.
 */
final class BottomSheetContent extends Lambda implements Function2 {
    final InviteState val$state;
    /**
     * Holds the InviteMode, which decides whether the update button appears and is handed to every
     * role setter and to the confirm button's content.
     */
    final InviteMode val$eventState;
    /**
     * Passed to each click handler, and used to look up the button content padding.
     */
    final ShareInviteActivity val$activity;
    /**
     * Attached to the viewer item only, and only when the device counts as a tablet.
     */
    final FocusRequester val$focusRequester;
    final FocusState val$focusState;

    BottomSheetContent(InviteState state, InviteMode mode, ShareInviteActivity shareInviteActivity, FocusRequester focusRequester, FocusState focusState) {
        super(2);
        this.val$state = state;
        this.val$eventState = mode;
        this.val$activity = shareInviteActivity;
        this.val$focusRequester = focusRequester;
        this.val$focusState = focusState;
    }

    public final void Content(Composer composer, int changed) {
        // Skips the body when the change flags show nothing relevant and the composer allows
        // skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1490596555, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.BottomSheetContent.<anonymous> (ShareInviteActivity.kt:676)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The scroll state is remembered, so the scroll offset survives recomposition; it starts
        // at 0.
        Modifier scrollModifier = ScrollKt.verticalScroll(Modifiers.sheetPadding(modifierCompanion, composer, 6), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
        InviteState state = this.val$state;
        InviteMode mode = this.val$eventState;
        ShareInviteActivity shareInviteActivity = this.val$activity;
        FocusRequester focusRequester = this.val$focusRequester;
        FocusState focusState = this.val$focusState;
        // Opens the outer column's first group; together with the node and the two groups that
        // follow, it is closed by the four calls at the end of the method, innermost first.
        composer.startReplaceableGroup(-483455358);
        // Outer column layout: measure policy, node creation and content
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // Children stack from the top and align to the start edge, with no spacing added between
        // them.
        MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.node.ComposeUiNode.Companion nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
        Function3 content = LayoutKt.modifierMaterializerOf(scrollModifier);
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
        // The hash is written only on insert or on change, which avoids a redundant update on each
        // recomposition.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        content.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
        // The header's leading slot renders the contact through BottomSheetTextContent; the keyed
        // composableLambda lets Compose reuse that slot across recompositions, and name and
        // subtitle come straight from the state.
        SheetHeader.Header(androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1058829023, true, new BottomSheetTextContent(state.getContact())), state.getDisplayName(), state.getSubtitle(), composer, 6, 0);
        ComposeCalls.HorizontalDivider(null, 0.0F, 0L, composer, 0, 7);
        // The same value 8 is passed for the first three padding arguments and 0 for the last.
        float padding = 8;
        float topPadding = padding;
        Modifier navButtonModifier = ComposeCalls.padding(modifierCompanion, padding, topPadding, padding, 0.0F);
        // Inner column for the role items; its groups and node close right after the role list,
        // before the divider, so the buttons sit in the outer column.
        composer.startReplaceableGroup(-483455358);
        // Inner column holding the role items
        MeasurePolicy innerColumnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
        kotlin.jvm.functions.Function0 innerConstructor = nodeFactory.getConstructor();
        Function3 completedModifier = LayoutKt.modifierMaterializerOf(navButtonModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(innerConstructor);
        } else {
            composer.useNode();
        }
        Composer innerUpdater = composer;
        ComposeCalls.updaterSet(innerUpdater, innerColumnPolicy, nodeFactory.getSetMeasurePolicy());
        ComposeCalls.updaterSet(innerUpdater, innerLocalMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 updaterHash = nodeFactory.getSetCompositeKeyHash();
        if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), currentCompositeKeyHash)) {
            innerUpdater.updateRememberedValue(currentCompositeKeyHash);
            innerUpdater.apply(currentCompositeKeyHash, updaterHash);
        }
        // Applies the padded modifier to the inner column's node.
        completedModifier.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        String viewerTitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952551, composer, 6);
        ItemTrailing.Companion trailing = ItemTrailing.Companion;
        // The trailing element is built from whether VIEWER is selected and the state's selection
        // tint; the other role items follow the same pattern.
        ItemTrailing viewerTrailing = trailing.check(state.isRoleSelected(ShareRole.VIEWER), state.getSelectionTint());
        ItemShape shape = ItemShape.All;
        // The setter gets the activity and the current mode; what the wrapper adds is decided in
        // InviteState.
        kotlin.jvm.functions.Function0 viewerClick = state.wrapClick(new BottomSheetViewerRoleSetter(shareInviteActivity, mode));
        String viewerSubtitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952552, composer, 6);
        // On tablets the first item takes the focus requester
        ListItems.OptionItem(viewerTitle, viewerTrailing, shape, viewerClick, ContextExtensions.isTablet((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())) ? androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifierCompanion, focusRequester) : modifierCompanion, true, viewerSubtitle, null, composer, 196992, 128);
        // Reviewer is always offered, like viewer; its modifier argument is null, so the default
        // applies.
        ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952548, composer, 6), trailing.check(state.isRoleSelected(ShareRole.REVIEWER), state.getSelectionTint()), shape, state.wrapClick(new BottomSheetReviewerRoleSetter(shareInviteActivity, mode)), null, true, androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952549, composer, 6), null, composer, 196992, 144);
        // The restricted check has its own replaceable group, so showing or hiding the three extra
        // items does not shift the slots of later content.
        composer.startReplaceableGroup(371848609);
        // A restricted state offers only viewer and reviewer; author, admin and removal appear
        // only when it is not restricted.
        if (!state.isRestricted()) {
            ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952532, composer, 6), trailing.check(state.isRoleSelected(ShareRole.AUTHOR), state.getSelectionTint()), shape, state.wrapClick(new BottomSheetAuthorRoleSetter(shareInviteActivity, mode)), null, true, androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952533, composer, 6), null, composer, 196992, 144);
            // Admin is the one role item shown without a subtitle.
            ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952531, composer, 6), trailing.check(state.isRoleSelected(ShareRole.ADMIN), state.getSelectionTint()), shape, state.wrapClick(new BottomSheetAdminRoleSetter(shareInviteActivity, mode)), null, true, null, null, composer, 196992, 208);
            // Calls isRoleSelected and check through their default-argument forms and adds an icon
            // resource; clicking removes the contact instead of setting a role.
            ListItems.OptionItem(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952534, composer, 6), ItemTrailing.Companion.check$default(trailing, InviteState.isRoleSelected$default(state, null, 1, null), null, 2, null), shape, state.wrapClick(new BottomSheetContactRemover(shareInviteActivity, state.getContact())), null, true, null, 2131231117, composer, 12779904, 80);
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        ComposeCalls.HorizontalDivider(ComposeCalls.padding(modifierCompanion, 0.0F, 2), 0.0F, 0L, composer, 6, 6);
        composer.startReplaceableGroup(371851038);
        // Only an existing invite gets the secondary update button, which hands the activity, the
        // mode and the contact to BottomSheetShareUpdater.
        if (mode.isExistingInvite()) {
            // Both buttons take state.isLoading as their loading flag, so they always reflect the
            // same in-progress state.
            boolean loading = state.isLoading();
            androidx.compose.material3.ButtonColors colors = Buttons.secondaryColors(composer, 0);
            PaddingValues contentPadding = ShareInviteActivity.buttonContentPadding(shareInviteActivity);
            // Both buttons use a fixed height of 48.
            Modifier buttonModifier = ComposeCalls.height(modifierCompanion, 48);
            Buttons.OxButton(new BottomSheetShareUpdater(shareInviteActivity, mode, state.getContact()), buttonModifier, loading, null, null, null, contentPadding, null, colors, IconContents.Companion.getIconContent(), composer, 805306416, 184);
        }
        // Closes the group around the conditional button, so its presence does not move the
        // confirm button's slots.
        composer.endReplaceableGroup();
        boolean loading = state.isLoading();
        androidx.compose.material3.ButtonColors colors = Buttons.primaryColors(composer, 0);
        PaddingValues contentPadding = ShareInviteActivity.buttonContentPadding(shareInviteActivity);
        Modifier buttonModifier = ComposeCalls.height(modifierCompanion, 48);
        // Always shown with primary colors; the click goes to BottomSheetConfirmAction, and the
        // keyed content lambda draws the mode-dependent label.
        Buttons.OxButton(new BottomSheetConfirmAction(shareInviteActivity, mode, state), buttonModifier, loading, null, null, null, contentPadding, null, colors, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1618231484, true, new BottomSheetButtonContent(mode)), composer, 805306416, 184);
        ComposeCalls.HorizontalDivider(null, 0.0F, 0L, composer, 0, 7);
        // Closes the outer column's last group, then its node and the two groups opened at the
        // top, in reverse order of opening.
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
