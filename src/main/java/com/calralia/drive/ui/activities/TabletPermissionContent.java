/*
 * Composable body of the tablet permission screen for one contact on one share entry. It builds a
 * vertically scrolling column with the contact's avatar item, a card of role rows, an optional
 * remove-contact row, and a row whose button applies the share. Each role row reads its selected
 * state and tint from the contact, and on click it runs a role-setter callback against the
 * activity's view model; the custom row navigates instead. The outer and inner columns each open
 * three groups and a node, and these must be closed in exactly the reverse order.
 */
package com.calralia.drive.ui.activities;

import com.calralia.drive.R;

import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.composables.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.composables.ComposeCalls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import composables.ContactItemKt;
import app.ui.composables.ItemShape;
import app.ui.composables.ItemsKt;
import app.ui.composables.PermissionState;

import icons.ShareIcons;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import roles.ShareRole;

import share.ShareContact;
import share.ShareEntry;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

final class TabletPermissionContent extends Lambda implements Function2 {
    /**
     * Contact, entry and activity are captured once and read on every composition of the body.
     */
    TabletPermissionContent(ShareContact contact, ShareEntry entry, ShareInviteActivity activity) {
        super(2);
        this.contact = contact;
        this.entry = entry;
        this.activity = activity;
    }

    final ShareContact contact;
    final ShareEntry entry;
    final ShareInviteActivity activity;

    public final void invoke(Composer composer, int changed) {
        // When the masked changed bits equal 0x2 and the composer allows skipping, the whole
        // screen body is skipped.
        if (((changed & 0xB) == 0x2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1779090897, changed, -1,
                "com.calralia.drive.ui.activities.ShareInviteActivity.TabletPermissionScreen.<anonymous> (ShareInviteActivity.kt:1047)");
        }
        final Modifier fillMaxSize = Modifier.Companion;
        // These locals alias the captured fields. Further down, contactRef and roleSelected$iv are
        // two more names for the same contact, and entryRef and activityRef for the same entry and
        // activity.
        final ShareContact contact = this.contact;
        final ShareEntry entry = this.entry;
        final ShareInviteActivity activity = this.activity;
        // The outer column fills the width and scrolls vertically. Its scroll state is remembered
        // starting at 0, so the offset survives recomposition.
        Modifier contentModifier = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(fillMaxSize, 1.0f),
            ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
        // The padding is added after the scroll modifier, so it applies to the scrolled content.
        final Modifier modifier$iv = ComposeCalls.padding(contentModifier, 0.0f, 8);
        composer.startReplaceableGroup(-483455358);
        Arrangement this_$iv = Arrangement.INSTANCE;
        Arrangement.Vertical vertical = this_$iv.getTop();
        Alignment.Horizontal horizontal = Alignment.Companion.getStart();
        // Children stack from the top and align to the start edge.
        MeasurePolicy measurePolicy$iv = ColumnKt.columnMeasurePolicy(vertical, horizontal, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        final int arg$this$column = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        final ComposeUiNode.Companion layoutNodeFactory = ComposeUiNode.Companion;
        Function0 factory$iv = layoutNodeFactory.getConstructor();
        Function3 materializerOf$iv = LayoutKt.modifierMaterializerOf(modifier$iv);
        // Without an applier no node can be attached, so invalidApplier is called before node
        // creation.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new column node is built; on recomposition the existing node is
        // reused.
        if (composer.getInserting()) {
            composer.createNode(factory$iv);
        } else {
            composer.useNode();
        }
        Composer $this$updateRoot$iv = composer;
        ComposeCalls.updaterSet($this$updateRoot$iv, measurePolicy$iv, layoutNodeFactory.getSetMeasurePolicy());
        ComposeCalls.updaterSet($this$updateRoot$iv, localMap, layoutNodeFactory.getSetResolvedCompositionLocals());
        Function2 function2 = layoutNodeFactory.getSetCompositeKeyHash();
        // The key hash is pushed only when inserting or when it differs from the remembered one.
        // For example, remembered 5 and current 5 does nothing, while current 6 stores and applies
        // 6.
        if ($this$updateRoot$iv.getInserting() || !Intrinsics.areEqual($this$updateRoot$iv.rememberedValue(), arg$this$column)) {
            $this$updateRoot$iv.updateRememberedValue(Integer.valueOf(arg$this$column));
            $this$updateRoot$iv.apply(Integer.valueOf(arg$this$column), function2);
        }
        materializerOf$iv.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance this_$iv$iv = ColumnScopeInstance.INSTANCE;
        final ShareContact contactRef = contact;
        final String name = contactRef.name();
        final String emailValue = contactRef.email();
        // A null email becomes an empty string, so avatarItem is never handed a null second line
        // here.
        final String email = emailValue == null ? "" : emailValue;
        // The avatar row uses ItemShape.All, while the role rows below split Top, None and Bottom
        // between them.
        ItemsKt.avatarItem(name, email, ItemShape.All, null, 0L, contactRef.avatarUrl(), null, null, false, composer, 0x180, 0x1D8);
        composer.startReplaceableGroup(-483455358);
        // The inner column for the role rows is set up the same way as the outer one, with its own
        // padding and no scrolling.
        Modifier modifier$iv$iv = ComposeCalls.padding(fillMaxSize, 0.0f, 16, 0.0f, 0.0f);
        Arrangement this_$iv$iv2 = Arrangement.INSTANCE;
        Arrangement.Vertical vertical$iv = this_$iv$iv2.getTop();
        Alignment.Horizontal horizontal$iv = Alignment.Companion.getStart();
        MeasurePolicy measurePolicy$iv2 = ColumnKt.columnMeasurePolicy(vertical$iv, horizontal$iv, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int arg$this$column$iv = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
        Function0 factory$iv$iv = layoutNodeFactory.getConstructor();
        Function3 materializerOf$iv$iv = LayoutKt.modifierMaterializerOf(modifier$iv$iv);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory$iv$iv);
        } else {
            composer.useNode();
        }
        Composer $this$updateRoot$iv2 = composer;
        ComposeCalls.updaterSet($this$updateRoot$iv2, measurePolicy$iv2, layoutNodeFactory.getSetMeasurePolicy());
        ComposeCalls.updaterSet($this$updateRoot$iv2, localMap2, layoutNodeFactory.getSetResolvedCompositionLocals());
        Function2 function2$iv = layoutNodeFactory.getSetCompositeKeyHash();
        if ($this$updateRoot$iv2.getInserting() || !Intrinsics.areEqual($this$updateRoot$iv2.rememberedValue(), arg$this$column$iv)) {
            $this$updateRoot$iv2.updateRememberedValue(Integer.valueOf(arg$this$column$iv));
            $this$updateRoot$iv2.apply(Integer.valueOf(arg$this$column$iv), function2$iv);
        }
        materializerOf$iv$iv.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        // Viewer row: it is first in the card, so it takes ItemShape.Top and shows a description
        // string.
        final String label = StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionSelectViewer, composer, 6);
        PermissionState.Companion $this$of$iv = PermissionState.Companion;
        ShareContact roleSelected$iv = contactRef;
        // Selected state comes from whether the contact holds VIEWER, paired with the contact's
        // tint; every fixed-role row repeats this with its own role.
        PermissionState chemeProvider$iv = $this$of$iv.of(roleSelected$iv.roleSelected(ShareRole.VIEWER), roleSelected$iv.roleTint());
        final ShareEntry entryRef = entry;
        final ShareInviteActivity activityRef = activity;
        ItemsKt.permissionItem(label, chemeProvider$iv, ItemShape.Top, roleSelected$iv.clickable(new ViewerRoleSetter(activityRef, entryRef)), null, false, StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionSelectViewerDescription, composer, 6), null, composer, 0x180, 0xB0);
        // Reviewer row: it closes the card for a group (Bottom) but sits in the middle (None)
        // otherwise, because more rows follow only for non-groups. A group therefore sees a
        // two-row card: Top, Bottom.
        ItemsKt.permissionItem(StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionSelectReviewer, composer, 6), $this$of$iv.of(roleSelected$iv.roleSelected(ShareRole.REVIEWER), roleSelected$iv.roleTint()), roleSelected$iv.isGroup() ? ItemShape.Bottom : ItemShape.None, roleSelected$iv.clickable(new ReviewerRoleSetter(activityRef, entryRef)), null, false, StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionSelectReviewerDescription, composer, 6), null, composer, 0, 0xB0);
        // Putting the optional rows in their own group keeps the composer's structure consistent
        // whether or not they are emitted.
        composer.startReplaceableGroup(52173536);
        // Author, admin and custom roles are not offered for groups
        if (!roleSelected$iv.isGroup()) {
            // For a non-group contact the card reads Top (viewer), None (reviewer, author, admin)
            // and Bottom (custom), which makes five rows in all.
            ItemsKt.permissionItem(StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionSelectAuthor, composer, 6), $this$of$iv.of(roleSelected$iv.roleSelected(ShareRole.AUTHOR), roleSelected$iv.roleTint()), ItemShape.None, roleSelected$iv.clickable(new AuthorRoleSetter(activityRef, entryRef)), null, false, StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionSelectAuthorDescription, composer, 6), null, composer, 0x180, 0xB0);
            // The admin row passes no description string, unlike the viewer, reviewer and author
            // rows.
            ItemsKt.permissionItem(StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionAdmin, composer, 6), $this$of$iv.of(roleSelected$iv.roleSelected(ShareRole.ADMIN), roleSelected$iv.roleTint()), ItemShape.None, roleSelected$iv.clickable(new AdminRoleSetter(activityRef, entryRef)), null, false, null, null, composer, 0x180, 0xF0);
            String stringResource$iv$iv = StringResources_androidKt.stringResource(R.string.com_calralia_share_PermissionSelectCustom, composer, 6);
            // The custom row's selected state comes from customRoleSelected with its default
            // argument, and the tint argument is also left to its default.
            PermissionState of$iv$iv = PermissionState.Companion.of$default($this$of$iv, ShareContact.customRoleSelected$default(roleSelected$iv, null, 1, null), null, 2, null);
            // This is the only row that navigates rather than setting a role, and the only one
            // with a trailing ic_next_white icon.
            ItemsKt.permissionItem(stringResource$iv$iv, of$iv$iv, ItemShape.Bottom, roleSelected$iv.clickable(new CustomPermissionsOpener(activityRef)), null, false, null, Integer.valueOf(R.drawable.ic_next_white), composer, 0xC00180, 0x70);
        }
        // This closes the optional-row group, then the inner column's content group, node,
        // key-hash group and outer group, mirroring the opens.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // A spacer of height 8 separates the role card from the action rows.
        SpacerKt.Spacer(ComposeCalls.height(fillMaxSize, 8), composer, 6);
        composer.startReplaceableGroup(52175680);
        // The remove row is shown only for editable entries. It is enabled according to
        // contact.isEnabled(), and clicking it removes the contact by id.
        if (entryRef.isEditable()) {
            ContactItemKt.contactItem(new ContactRemover(activityRef, roleSelected$iv), ComposeCalls.height(fillMaxSize, 48), roleSelected$iv.isEnabled(), null, null, null, ShareInviteActivity.getContactSource(activityRef), null, ContactItemKt.contactColors(composer, 0), ShareIcons.INSTANCE.removeIcon(), composer, 0x30000030, 0xB8);
        }
        composer.endReplaceableGroup();
        // The apply row is always shown, padded and 48 high. Clicking it calls updateShare for
        // this entry and contact id. Its content is PermissionsButtonContent, registered under the
        // same key that class traces with.
        ContactItemKt.contactItem(new ShareUpdater(activityRef, entryRef, roleSelected$iv), ComposeCalls.height(ComposeCalls.padding(fillMaxSize, 0.0f, 8, 0.0f, 0.0f), 48), roleSelected$iv.isEnabled(), null, null, null, ShareInviteActivity.getContactSource(activityRef), null, ContactItemKt.contactBorderColors(composer, 0), ComposableLambdaKt.composableLambda(composer, -223664610, true, new PermissionsButtonContent(entryRef)), composer, 0x30000030, 0xB8);
        // This closes the outer column in reverse order of its opens; any mismatch would corrupt
        // the composer's group stack.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Generic Function2 entry point: it casts the composer and unboxes the changed flags from
        // a Number before delegating.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
