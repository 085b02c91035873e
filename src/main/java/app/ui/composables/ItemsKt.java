/*
 * Builds list-row composables on the Compose runtime: a choosable folder row with a check mark, an
 * avatar row with an optional trailing button, a bottom-sheet action, file and folder rows,
 * permission rows, share-settings rows and timeline entries. Every function except ItemRow takes
 * the same path. It folds the caller's changed bits and omitted-parameter bits into a dirty mask,
 * then skips its body when every slot reads unchanged and the composer allows skipping. Otherwise
 * it fills in defaults and emits nested Row, Column and Box layout nodes that hold texts and
 * icons. ItemRow only remaps its arguments and flags onto fileFolderItem. The only state kept
 * between passes lives in the composer's slot table: remembered click wrappers, node key hashes
 * and, through endRestartGroup, a restart lambda that calls the function again with the values it
 * resolved; the restart group opened at the top of each function is closed at its end on both the
 * skipped and the unskipped path.
 */
package app.ui.composables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import com.calralia.drive.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ItemsKt {
    /**
     * Emits a choosable row: a folder icon, a column with title, count and path each cut to one
     * line with an ellipsis, and a trailing check icon whose picture and tint follow selected.
     * changed carries one three-bit slot per parameter from bit 1 up (title in bits 1-3, onClick
     * in bits 19-21), and changed2 has one bit per parameter in the same order, set when the
     * caller omitted it. Only backgroundColor (0x20) and onClick (0x40) get defaults; for the
     * first five parameters an omitted bit only forces their slot to 6.
     */
    public static final void automaticUploadPathItem(String title, String count, String path, boolean selected,
            ItemShape shape, long backgroundColor, Function0 onClick, Composer composer, int changed, int changed2) {
        // dirty begins as the caller's flags. Each slot the caller left at 0 is filled below by
        // asking the composer, so a caller that already knows a value is unchanged saves a
        // comparison.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(count, "count");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(shape, "shape");
        // Key -1732079946 opens the restart group for this item; endRestartGroup at the bottom
        // closes it whether the body ran or was skipped, and the key must stay fixed for the
        // stored slots to be found again.
        Composer restartComposer = composer.startRestartGroup(-1732079946);
        if ((changed2 & 1) != 0) {
            // An omitted title puts 6 in slot 0 without a comparison. Because the skip test only
            // looks for bit 1 set and bit 3 clear in each slot, 6 passes as unchanged just like 2.
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // Slot 0 is still 0, so the composer compares title with the value it stored on the
            // last pass and writes 4 when it differs or 2 when it matches. Example: the same title
            // with changed 0 gives dirty 2.
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(count) ? 32 : 16;
        }
        if ((changed2 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(path) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(selected) ? 2048 : 1024;
        }
        if ((changed2 & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.changed(shape) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            // An omitted colour is never compared and gets 65536, which is 2 (same) in slot 5; a
            // passed colour is compared like the other values and gives 131072, 4 in slot 5, when
            // it differs.
            dirty |= (changed2 & 0x20) == 0 && restartComposer.changed(backgroundColor) ? 131072 : 65536;
        }
        int onClickDefault = changed2 & 0x40;
        Function0 onClickToUse;
        if (onClickDefault != 0) {
            // 0x180000 is 6 in slot 6. onClickToUse holds the passed reference until the default
            // is chosen after startDefaults.
            dirty |= 0x180000;
            onClickToUse = onClick;
        } else {
            onClickToUse = onClick;
            if ((changed & 0x380000) == 0) {
                // A new lambda instance from the caller yields 1048576, which is 4 in slot 6; that
                // value later forces a fresh click wrapper.
                dirty |= restartComposer.changedInstance(onClick) ? 1048576 : 524288;
            }
        }
        // Skip when no parameter has changed
        if ((dirty & 0x2db6db) == 599186 && restartComposer.getSkipping()) {
            // Skipping leaves the nodes and remembered values from the last pass in place.
            // Example: seven slots at 2 give 0x92492, the expected 599186; if count differs, slot
            // 1 reads 4, bit 4 is missing from the masked value, and the body runs instead.
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are resolved between startDefaults and endDefaults; both branches below
            // fall through to the single endDefaults call, which must stay paired with this one.
            restartComposer.startDefaults();
            // Bit 0 of changed is set by the restart lambda below (changed | 1). On that path,
            // unless getDefaultsInvalid() is true, the values captured from the previous pass are reused and no
            // default is evaluated again.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((changed2 & 0x20) != 0) {
                    // On the restart path the colour captured earlier arrives as an argument, yet
                    // its slot is still cleared so dirty looks the same as on the pass that first
                    // resolved it.
                    dirty &= ~0x70000;
                }
            } else {
                if ((changed2 & 0x20) != 0) {
                    // The omitted colour comes from the listItemBackground theme attribute through
                    // ColorResources. Clearing bits 16-18 then sets slot 5 to 0, so the resolved
                    // colour is no longer reported as the same value the caller passed.
                    backgroundColor = ColorResources.colorResource(null, R.attr.listItemBackground, restartComposer, 48, 1);
                    dirty &= ~0x70000;
                }
                if (onClickDefault != 0) {
                    // An omitted onClick is replaced by ItemsKt$NoOpOnClick.INSTANCE before it is
                    // wrapped for the click modifier below.
                    onClickToUse = ItemsKt$NoOpOnClick.INSTANCE;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                // Tracing happens only while a trace is being recorded; the matching traceEventEnd
                // sits at the end of this branch under the same check, so the two must be kept in
                // step.
                ComposerKt.traceEventStart(-1732079946, dirty, -1,
                        "com.example.app.ui.composables.AutomaticUploadPathItem (Items.kt:361)");
            }
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // This item takes no modifier, so the row always starts from the empty Modifier and
            // fills the full width of its parent.
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            // The replaceable group brackets the colour choice; the theme's colour scheme is read
            // only when selected is true, because the ternary never evaluates that side otherwise.
            restartComposer.startReplaceableGroup(-1749303343);
            // A selected row uses the theme's primaryContainer colour and ignores backgroundColor entirely.
            long containerColor = selected ? ComposeCalls.getPrimaryContainer(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable)) : backgroundColor;
            restartComposer.endReplaceableGroup();
            // The background is painted in the item shape and then clipped to the same shape, so
            // the click indication added after this point is drawn inside that clip.
            Modifier clipped = ClipKt.clip(ComposeCalls.background(fillWidth, containerColor, shape.getShape()),
                    shape.getShape());
            restartComposer.startReplaceableGroup(-1749303133);
            // Only a slot-6 value of 1048576 (4, a new instance) rebuilds the wrapper. Values 2
            // and 6 keep the remembered one, so an omitted onClick keeps the default that was
            // wrapped on the first pass.
            int onClickChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
            // rememberedValue reads the slot at the current position inside group -1749303133;
            // that key must not change, or the stored wrapper would not be found again.
            Object remembered = restartComposer.rememberedValue();
            // Empty is returned on the first composition of this group, so a wrapper is always
            // created on that pass.
            if (onClickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                // The wrapper captures the resolved click, the caller's or the default, and
                // forwards each invocation to it.
                Function0 clickTarget = onClickToUse;
                final class ClickLambda extends Lambda implements Function0 {
                    ClickLambda() {
                        super(0);
                    }

                    public final void run() {
                        clickTarget.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ClickLambda();
                // Storing the wrapper keeps the same instance across passes, so combinedClickable
                // is handed an unchanged handler until onClick itself changes.
                restartComposer.updateRememberedValue(remembered);
            }
            Function0 rememberedOnClick = (Function0) remembered;
            restartComposer.endReplaceableGroup();
            // enabled is passed as true, and every other argument except the last one, the
            // remembered click, is null.
            Modifier rowModifier = ComposeCalls.combinedClickable(clipped, true, null, null, null, null, null,
                    rememberedOnClick);
            // Row
            restartComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Row children start at the leading edge and are centred vertically.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            // Hash of the current position in the composition, written to the node below by the
            // key-hash setter.
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            // From here through rowContent.invoke, the node setup is repeated for every Row, Column and
            // Box below. Only the measure policy, the modifier and the local names change.
            if (restartComposer.getApplier() == null) {
                // Fails when no applier is attached, since layout nodes cannot be emitted without
                // one.
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // Inserting is true when this node is composed for the first time, so a new node is
            // built from the constructor; later passes reuse the existing node through useNode.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            // The measure policy and the composition locals go through updaterSet on every pass;
            // the key hash is handled separately below.
            ComposeCalls.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The hash is pushed to the node only on insertion or when it differs from the copy
            // kept in the slot table, which saves a node update on every other pass.
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            // Attaches the materialised rowModifier to the node before its children are emitted.
            rowContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            // Each closing run of endReplaceableGroup() and endNode() further down mirrors the start calls that
            // opened its block, in reverse order. Adding or removing a block means changing both
            // ends.
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Leading folder icon from a fixed drawable id, padded by 18 and sized 32. The flags
            // 438 put 6 in slots 0, 1 and 2, so all three passed values count as unchanged for the
            // callee.
            WidgetsKt.fileFolderIcon(2131231096, null,
                    ComposeCalls.size(ComposeCalls.padding(modifierCompanion,
                    18), 32), restartComposer, 438);
            // Weight 1 with fill true gives the text column all the width left over after the icon
            // and the trailing box are measured.
            Modifier columnModifier = rowScope.weight(modifierCompanion, 1.0F, true);
            // Column
            restartComposer.startReplaceableGroup(-483455358);
            // The column stacks its children from the top and aligns them to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeCalls.updaterSet(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            long titleColor = ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey));
            TextStyle titleStyle = theme.getTypography(restartComposer, themeKey).getBodyLarge();
            TextOverflow.Companion overflow = TextOverflow.Companion;
            // dirty & 0xe hands title's slot straight to Text as its first slot, so Text can skip
            // its own work when title is unchanged.
            ComposeCalls.Text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, ComposeCalls.getEllipsis(overflow), false, 1, 0, null,
                    titleStyle, restartComposer, dirty & 0xe, 3120, 55290);
            Composer countComposer = restartComposer;
            TextStyle countStyle = theme.getTypography(countComposer, themeKey).getBodyMedium();
            int countOverflow = ComposeCalls.getEllipsis(overflow);
            // dirty >> 3 & 0xe moves count from slot 1 to slot 0 for Text. Example: a changed
            // count sets 32 in dirty, which becomes 4 in Text's first slot.
            ComposeCalls.Text(count, null, ComposeCalls.getOnSurfaceVariant(theme.getColorScheme(countComposer, themeKey)), 0L, null, null, null, 0L, null, null, 0L,
                    countOverflow, false, 1, 0, null, countStyle, restartComposer, dirty >> 3 & 0xe, 3120, 55290);
            Composer pathComposer = restartComposer;
            TextStyle pathStyle = theme.getTypography(pathComposer, themeKey).getBodyMedium();
            int pathOverflow = ComposeCalls.getEllipsis(overflow);
            // dirty >> 6 & 0xe moves path from slot 2 (bits 7-9) to slot 0; like the two texts
            // above, it is cut to one line with an ellipsis.
            ComposeCalls.Text(path, null, ComposeCalls.getOnSurfaceVariant(theme.getColorScheme(pathComposer, themeKey)), 0L, null, null, null, 0L, null, null, 0L,
                    pathOverflow, false, 1, 0, null, pathStyle, restartComposer, dirty >> 6 & 0xe, 3120, 55290);
            // Closes the column: end group for 2058660585, endNode, then end group for -1323940314 and for
            // -483455358.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // The trailing box receives 16 and 0 as padding arguments and holds only the check
            // icon.
            Modifier boxModifier = ComposeCalls.padding(modifierCompanion, 16, 0.0F);
            // Box
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap boxLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 boxConstructor = nodeCompanion.getConstructor();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(boxModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer boxUpdater = restartComposer;
            ComposeCalls.updaterSet(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 boxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
            }
            boxContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Selected and unselected rows use two fixed drawable ids for the check icon, so the
            // picture and the tint chosen below both follow selected.
            Painter checkPainter = PainterResources_androidKt.painterResource(selected ? 2131231107 : 2131231110, restartComposer, 0);
            // The content description comes from a fixed string id; 6 marks that id as static for
            // stringResource.
            String checkDescription = StringResources_androidKt.stringResource(2131952182, restartComposer, 6);
            Modifier checkModifier = ComposeCalls.size(modifierCompanion, 24);
            long checkTint;
            if (selected) {
                // Each branch of the tint choice has a distinct key. The shared end group after the if
                // closes whichever branch ran.
                restartComposer.startReplaceableGroup(111505237);
                checkTint = ComposeCalls.getPrimary(theme.getColorScheme(restartComposer, themeKey));
            } else {
                restartComposer.startReplaceableGroup(111505276);
                checkTint = ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey));
            }
            restartComposer.endReplaceableGroup();
            // The check icon is sized 24 and drawn with the tint chosen in the branch above.
            ComposeCalls.Icon(checkPainter, checkDescription, checkModifier, checkTint, restartComposer, 392, 0);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When endRestartGroup() returns null, no restart lambda is registered. Later restarts of this item then
        // rely on the caller.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved colour and click, so a restart on the bit-0
            // path reuses them instead of resolving the defaults again.
            long colorToUse = backgroundColor;
            Function0 clickToUse = onClickToUse;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    // changed2 is passed unchanged, so the same parameters still count as omitted.
                    // changed | 1 sets bit 0, which the check after startDefaults() tests.
                    ItemsKt.automaticUploadPathItem(title, count, path, selected, shape, colorToUse, clickToUse,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Row with an avatar, a title and subtitle column, and an optional trailing button. title,
     * subtitle and shape must be non-null. Omitted values default as follows: modifier to empty,
     * containerColor to the theme's surfaceBright, imageUri to null, modifierAvatar to padding 16/12/12/12,
     * onMoreClick to null, moreEnabled to true.
     */
    public static final void avatarItem(String title, String subtitle, ItemShape shape, Modifier modifier,
            long containerColor, String imageUri, Modifier modifierAvatar, Function0 onMoreClick, boolean moreEnabled,
            Composer composer, int changed, int changed2) {
        // Slots from bit 1: title 0, subtitle 1, shape 2, modifier 3, containerColor 4, imageUri
        // 5, modifierAvatar 6, onMoreClick 7, moreEnabled 8. changed2 bits 0x1 to 0x100 mark the
        // same parameters omitted.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(shape, "shape");
        Composer restartComposer = composer.startRestartGroup(401636018);
        if ((changed2 & 1) != 0) {
            // title, subtitle and shape have no default below, so an omitted bit only sets their
            // slot to 6 and the passed value is used; the null checks above reject null for all
            // three.
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.changed(title) ? 4 : 2);
        }
        if ((2 & changed2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 32 : 16;
        }
        if ((4 & changed2) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(shape) ? 256 : 128;
        }
        int modifierDefault = changed2 & 8;
        Modifier modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            // modifierToUse holds the passed modifier on every branch until the default is chosen;
            // the three branches differ only in how slot 3 is filled.
            modifierToUse = modifier;
        } else if ((changed & 0x1c00) == 0) {
            modifierToUse = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            modifierToUse = modifier;
        }
        if ((changed & 0xe000) == 0) {
            // An omitted colour reads 8192 (2 in slot 4) without being compared, the same pattern
            // as backgroundColor in automaticUploadPathItem.
            dirty |= (changed2 & 0x10) == 0 && restartComposer.changed(containerColor) ? 16384 : 8192;
        }
        int imageUriDefault = 0x20 & changed2;
        String imageUriToUse;
        if (imageUriDefault != 0) {
            dirty |= 0x30000;
            imageUriToUse = imageUri;
        } else {
            imageUriToUse = imageUri;
            if ((changed & 0x70000) == 0) {
                dirty |= restartComposer.changed(imageUri) ? 131072 : 65536;
            }
        }
        int modifierAvatarDefault = changed2 & 0x40;
        Modifier modifierAvatarToUse;
        if (modifierAvatarDefault != 0) {
            dirty |= 0x180000;
            modifierAvatarToUse = modifierAvatar;
        } else {
            modifierAvatarToUse = modifierAvatar;
            if ((changed & 0x380000) == 0) {
                dirty |= restartComposer.changed(modifierAvatar) ? 1048576 : 524288;
            }
        }
        int onMoreClickDefault = 0x80 & changed2;
        Function0 onMoreClickToUse;
        if (onMoreClickDefault != 0) {
            dirty |= 0xc00000;
            onMoreClickToUse = onMoreClick;
        } else {
            onMoreClickToUse = onMoreClick;
            if ((changed & 0x1c00000) == 0) {
                // onMoreClick may be null; it is still compared by instance and gives 8388608, 4
                // in slot 7, when it differs from the last pass.
                dirty |= restartComposer.changedInstance(onMoreClick) ? 8388608 : 4194304;
            }
        }
        int moreEnabledDefault = 0x100 & changed2;
        if (moreEnabledDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.changed(moreEnabled) ? 67108864 : 33554432;
        }
        // Skip when no parameter has changed
        if ((0xb6db6db & dirty) == 38347922 && restartComposer.getSkipping()) {
            // Nine slots at 2 give 0x2492492, the expected 38347922. Example: toggling moreEnabled
            // makes slot 8 read 4, bit 25 drops out of the masked value, and the row is rebuilt.
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // On the restart path only the colour slot is adjusted here; every other resolved
                // value arrives through the restart lambda's arguments.
                dirty = (changed2 & 0x10) != 0 ? dirty & ~0xe000 : dirty;
            } else {
                if (modifierDefault != 0) {
                    modifierToUse = Modifier.Companion;
                }
                if ((changed2 & 0x10) != 0) {
                    // The default background is the theme's surfaceBright; slot 4 is then cleared
                    // to 0, as for the other resolved colours in this file.
                    containerColor = ComposeCalls.getSurfaceBright(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
                    dirty &= ~0xe000;
                }
                if (imageUriDefault != 0) {
                    imageUriToUse = null;
                }
                if (modifierAvatarDefault != 0) {
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    float start = 16;
                    float other = 12;
                    modifierAvatarToUse = ComposeCalls.padding(modifierCompanion, start,
                            other, other, other);
                }
                if (onMoreClickDefault != 0) {
                    // A null onMoreClick, whether it is the default or was passed, removes the
                    // trailing button below, and moreEnabled then has no effect.
                    onMoreClickToUse = null;
                }
                if (moreEnabledDefault != 0) {
                    moreEnabled = true;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(401636018, dirty, -1, "com.example.app.ui.composables.AvatarItem (Items.kt:147)");
            }
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            // fillMaxWidth is applied to the caller's modifier first, then background and clip in
            // the item shape, then an 8 in the third of four padding values. Because the padding
            // comes after the clip, it insets the content without shrinking the coloured area.
            Modifier rowModifier = ComposeCalls.padding(ClipKt.clip(ComposeCalls.background(SizeKt.fillMaxWidth(modifierToUse,
                    1.0F), containerColor, shape.getShape()), shape.getShape()), 0.0F, 0.0F, 8,
                    0.0F);
            // Row
            restartComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeCalls.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Flags for avatarWithFallback: imageUri moves from slot 5 to slot 0 (>> 15), title
            // from slot 0 to slot 1 (<< 3), and modifierAvatar from slot 6 to slot 2 (>> 12).
            // Example: a new imageUri sets 131072 in dirty, which becomes 4 in the callee's first
            // slot.
            WidgetsKt.avatarWithFallback(imageUriToUse, title, modifierAvatarToUse, restartComposer,
                    dirty >> 15 & 0xe | dirty << 3 & 0x70 | dirty >> 12 & 0x380, 0);
            // The column is built on Modifier.Companion rather than modifierToUse, so the caller's
            // modifier affects only the outer row.
            Modifier columnModifier = rowScope.weight(Modifier.Companion, 1.0F, true);
            // Column
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeCalls.updaterSet(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            long titleColor = ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey));
            // The title uses titleMedium here, unlike the bodyLarge title of fileFolderItem and
            // automaticUploadPathItem.
            TextStyle titleStyle = theme.getTypography(restartComposer, themeKey).getTitleMedium();
            // The title is limited by the literal 1 and the ellipsis overflow; 3120 and 55290 mark
            // those two extra arguments as in automaticUploadPathItem.
            ComposeCalls.Text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, ComposeCalls.getEllipsis(TextOverflow.Companion), false, 1, 0, null,
                    titleStyle, restartComposer, dirty & 0xe, 3120, 55290);
            Composer subtitleComposer = restartComposer;
            // 65530 differs from 55290 by bits 11 and 13, so overflow and maxLines are marked
            // omitted here and the zeros passed in those positions are not used; the subtitle can
            // take several lines.
            ComposeCalls.Text(subtitle, null, ComposeCalls.getOnSurfaceVariant(theme.getColorScheme(subtitleComposer, themeKey)), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, theme.getTypography(subtitleComposer, themeKey).getBodyMedium(), restartComposer, dirty >> 3 & 0xe,
                    0, 65530);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // Group -478697644 opens whether or not onMoreClick is set, so the slot table keeps
            // the same shape when the button appears or disappears.
            restartComposer.startReplaceableGroup(-478697644);
            if (onMoreClickToUse != null) {
                // Icon content for the trailing button. It is wrapped with composableLambda under
                // key 972970710, the same key its trace uses, and it captures title for the
                // description.
                final class MoreIconLambda extends Lambda implements Function2 {
                    MoreIconLambda() {
                        super(2);
                    }

                    public final void invoke(Composer iconComposer, int iconChanged) {
                        // The icon content skips when its own flags report no change; 0xb tests
                        // bit 0 and the two checked bits of slot 0, and 2 means unchanged.
                        if ((iconChanged & 0xb) == 2 && iconComposer.getSkipping()) {
                            iconComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(972970710, iconChanged, -1,
                                        "com.example.app.ui.composables.AvatarItem.<anonymous>.<anonymous> (Items.kt:179)");
                            }
                            // The description joins a fixed string and the title with a space, so
                            // each row's button carries its own title. In the flags 8 and 4, the 4
                            // marks the third argument, the modifier passed as null, as omitted.
                            ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231080, iconComposer, 6),
                                    StringResources_androidKt.stringResource(2131952426, iconComposer, 6) + " " + title, null,
                                    ComposeCalls.getOnSurface(MaterialTheme.INSTANCE.getColorScheme(iconComposer, MaterialTheme.$stable)), iconComposer, 8, 4);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o1, Object o2) {
                        invoke((Composer) o1, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // Flags for IconButton: dirty >> 21 moves onMoreClick from slot 7 to slot 0, and dirty
                // >> 18 moves moreEnabled from slot 8 to slot 2. 0x30000 marks the sixth argument,
                // the lambda, static. 26 (0b11010) flags arguments 1, 3 and 4 as omitted.
                IconButtonKt.IconButton(onMoreClickToUse, null, moreEnabled, null, null,
                        (Function2) ComposableLambdaKt.composableLambda(restartComposer, 972970710, true, new MoreIconLambda()), restartComposer,
                        dirty >> 21 & 0xe | 0x30000 | dirty >> 18 & 0x380, 26);
            }
            // Closes group -478697644 whether or not the button was emitted, then the row's own
            // closing run follows.
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved values for the restart lambda; title, subtitle and shape are
            // captured as received since they are never reassigned.
            Modifier modifierArg = modifierToUse;
            long containerColorArg = containerColor;
            String imageUriArg = imageUriToUse;
            Modifier modifierAvatarArg = modifierAvatarToUse;
            Function0 onMoreClickArg = onMoreClickToUse;
            boolean moreEnabledArg = moreEnabled;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ItemsKt.avatarItem(title, subtitle, shape, modifierArg, containerColorArg, imageUriArg,
                            modifierAvatarArg, onMoreClickArg, moreEnabledArg, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            changed2);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Full-width clickable row with an optional icon and a text. text and onClick must be
     * non-null. modifier defaults to empty, icon and tint to null. This item has no startDefaults block,
     * so defaults are applied again on every pass that is not skipped.
     */
    public static final void bottomSheetItem(String text, Function0 onClick, Modifier modifier, Integer icon, Color tint,
            Composer composer, int changed, int changed2) {
        // Slots: text 0, onClick 1, modifier 2, icon 3, tint 4, with changed2 bits 0x1 to 0x10
        // marking them omitted in that order.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restartComposer = composer.startRestartGroup(1702744361);
        // Constant 1, used as the "changed" result in the remember check for the click wrapper
        // below.
        int changedTrue = 1;
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // onClick must be non-null; its instance is compared, so a new lambda gives 32, which
            // is 4 in slot 1.
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = changed2 & 4;
        Modifier modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifierToUse = modifier;
        } else if ((changed & 0x380) == 0) {
            modifierToUse = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            modifierToUse = modifier;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            // icon gets no default below: an omitted icon only sets slot 3 to 6, and the passed
            // value, possibly null, is used as is.
            dirty |= restartComposer.changed(icon) ? 2048 : 1024;
        }
        int tintDefault = changed2 & 0x10;
        Color tintToUse;
        if (tintDefault != 0) {
            dirty |= 0x6000;
            tintToUse = tint;
        } else if ((0xe000 & changed) == 0) {
            tintToUse = tint;
            dirty |= restartComposer.changed(tint) ? 16384 : 8192;
        } else {
            tintToUse = tint;
        }
        // Skip when no parameter has changed
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            // Five slots at 2 give 0x2492, the expected 9362. Example: a new tint makes slot 4
            // read 4, bit 13 drops out of the masked value, and the row recomposes.
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifierToUse = Modifier.Companion;
            }
            if (tintDefault != 0) {
                tintToUse = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1702744361, dirty, -1, "com.example.app.ui.composables.BottomSheetItem (Items.kt:527)");
            }
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierToUse, 1.0F);
            restartComposer.startReplaceableGroup(1139665043);
            // The wrapper is rebuilt only when slot 1 reads 4 (32, a new onClick instance); 2 or 6
            // keeps the remembered one.
            int onClickChanged = (dirty & 0x70) != 32 ? 0 : changedTrue;
            Object remembered = restartComposer.rememberedValue();
            if (onClickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                final class ClickLambda extends Lambda implements Function0 {
                    ClickLambda() {
                        super(0);
                    }

                    public final void run() {
                        // onClick is captured from the parameter itself, which the check at entry
                        // has already required to be non-null.
                        onClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ClickLambda();
                restartComposer.updateRememberedValue(remembered);
            }
            Function0 rememberedOnClick = (Function0) remembered;
            restartComposer.endReplaceableGroup();
            // The whole full-width row is clickable; enabled is true and the remembered click is
            // the only other argument that is set.
            Modifier rowModifier = ComposeCalls.clickable(fillWidth, true, null, null, rememberedOnClick);
            // Row
            restartComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeCalls.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Group 1422270034 brackets the optional icon in both cases, keeping the later slots
            // aligned when icon switches between null and a value.
            restartComposer.startReplaceableGroup(1422270034);
            if (icon != null) {
                // The icon box receives 16 and 12 as padding arguments.
                Modifier iconBoxModifier = ComposeCalls.padding(Modifier.Companion, 16,
                        12);
                // Box
                restartComposer.startReplaceableGroup(733328855);
                MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, restartComposer,
                        0);
                restartComposer.startReplaceableGroup(-1323940314);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap boxLocals = restartComposer.getCurrentCompositionLocalMap();
                Function0 boxConstructor = nodeCompanion.getConstructor();
                Function3 boxContent = LayoutKt.modifierMaterializerOf(iconBoxModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(boxConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer boxUpdater = restartComposer;
                ComposeCalls.updaterSet(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 boxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
                if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                    boxUpdater.updateRememberedValue(boxKeyHash);
                    boxUpdater.apply(boxKeyHash, boxSetKeyHash);
                }
                boxContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // dirty >> 9 & 0xe moves icon from slot 3 (bits 10-12) to painterResource's slot
                // 0.
                Painter iconPainter = PainterResources_androidKt.painterResource(icon, restartComposer, dirty >> 9 & 0xe);
                restartComposer.startReplaceableGroup(39709558);
                // With no tint, icon and text both use the theme's onSurface. With a tint, both use its
                // value, so they always match.
                long iconTint = tintToUse == null ? ComposeCalls.getOnSurface(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable)) : ComposeCalls.unboxColor(tintToUse);
                restartComposer.endReplaceableGroup();
                // The icon's description is the text itself: << 3 moves text from slot 0 to slot
                // 1, the description's slot, and the trailing 4 marks the modifier, passed as
                // null, omitted.
                ComposeCalls.Icon(iconPainter, text, null, iconTint, restartComposer, dirty << 3 & 0x70 | 8, 4);
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
            }
            restartComposer.endReplaceableGroup();
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            TextStyle textStyle = theme.getTypography(restartComposer, themeKey).getBodyLarge();
            restartComposer.startReplaceableGroup(1422270495);
            long textColor = tintToUse == null ? ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey)) : ComposeCalls.unboxColor(tintToUse);
            restartComposer.endReplaceableGroup();
            // Same flags as the avatar subtitle, so overflow and maxLines are not taken from this
            // call and the label can wrap.
            ComposeCalls.Text(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    restartComposer, dirty & 0xe, 0, 65530);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved modifier and tint; text, onClick and icon are handed to the
            // restart call as received.
            Modifier modifierArg = modifierToUse;
            Color tintArg = tintToUse;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ItemsKt.bottomSheetItem(text, onClick, modifierArg, icon, tintArg, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * A row of a list screen: {@link #fileFolderItem} with a long press (onLongClick) and an options button
     * (onOptionsClick). Its icon is drawn in the drawable's own colours, the kind of icon the rows take (iconTint null).
     * changed3 has one omitted-bit per parameter, 0 to 14, as fileFolderItem's.
     */
    public static final void ItemRow(String title, int iconRes, ItemShape shape, Modifier modifier, Integer iconTint,
            String subtitle, String imageUrl, long backgroundColor, Function0 onClick, Function0 onLongClick,
            Function0 onOptionsClick, boolean selected, boolean selectionMode, boolean clickable, boolean checked,
            Composer composer, int changed, int changed2, int changed3) {
        // changed and changed2 are passed as 0, so fileFolderItem compares every argument itself.
        // changed3 swaps bits 0x200 and 0x400 because parameters 9 and 10, counting from 0, are
        // onLongClick and onOptionsClick here but onMoreClick and onLongClick in fileFolderItem;
        // 0x10 marks overlayIcon, passed as null, omitted. Example: changed3 0x200 becomes 0x410.
        fileFolderItem(title, iconRes, shape, modifier, null, subtitle, imageUrl, backgroundColor, onClick, onOptionsClick,
                onLongClick, selected, selectionMode, clickable, checked, composer, 0, 0,
                changed3 & ~0x600 | (changed3 & 0x200) << 1 | (changed3 & 0x400) >> 1 | 0x10);
    }

    public static final void fileFolderItem(String title, int iconRes, ItemShape shape, Modifier modifier,
            Integer overlayIcon, String subtitle, String imageUrl, long backgroundColor, Function0 onClick,
            Function0 onMoreClick, Function0 onLongClick, boolean selected, boolean selectionMode, boolean clickable,
            boolean checked, Composer composer, int changed, int changed2, int changed3) {
        // dirty holds slots 0 to 9 (title through onMoreClick); dirty1 starts again at slot 0 for
        // onLongClick, selected, selectionMode, clickable and checked. changed3 has one omitted
        // bit per parameter, from 0x1 for title up to 0x4000 for checked.
        int dirty = changed;
        int dirty1 = changed2;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(shape, "shape");
        Composer restartComposer = composer.startRestartGroup(-979696420);
        // title, iconRes and shape have no default, so an omitted bit only sets their slot to 6.
        if ((changed3 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.changed(title) ? 4 : 2);
        }
        if ((changed3 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(iconRes) ? 32 : 16;
        }
        if ((changed3 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(shape) ? 256 : 128;
        }
        int modifierDefault = changed3 & 8;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        }
        int overlayIconDefault = changed3 & 0x10;
        if (overlayIconDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changed(overlayIcon) ? 16384 : 8192;
        }
        int subtitleDefault = changed3 & 0x20;
        if (subtitleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 131072 : 65536;
        }
        int imageUrlDefault = changed3 & 0x40;
        if (imageUrlDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.changed(imageUrl) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            // As in the other items, an omitted backgroundColor reads 4194304, 2 in slot 7,
            // without a comparison.
            dirty |= (changed3 & 0x80) == 0 && restartComposer.changed(backgroundColor) ? 8388608 : 4194304;
        }
        int onClickDefault = changed3 & 0x100;
        if (onClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 67108864 : 33554432;
        }
        int onMoreClickDefault = changed3 & 0x200;
        int onMoreClickFlags;
        if (onMoreClickDefault != 0) {
            // 805306368 is 0x30000000, which is 6 in slot 9 (bits 28-30).
            onMoreClickFlags = 805306368;
            dirty |= onMoreClickFlags;
        } else if ((changed & 0x70000000) == 0) {
            onMoreClickFlags = restartComposer.changedInstance(onMoreClick) ? 536870912 : 268435456;
            dirty |= onMoreClickFlags;
        }
        int onLongClickDefault = changed3 & 0x400;
        if (onLongClickDefault != 0) {
            // onLongClick is the first parameter counted in dirty1, so it uses slot 0 of the
            // second changed int.
            dirty1 = changed2 | 6;
        } else if ((changed2 & 0xe) == 0) {
            dirty1 = changed2 | (restartComposer.changedInstance(onLongClick) ? 4 : 2);
        }
        int selectedDefault = changed3 & 0x800;
        if (selectedDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed2 & 0x70) == 0) {
            dirty1 |= restartComposer.changed(selected) ? 32 : 16;
        }
        int selectionModeDefault = changed3 & 0x1000;
        if (selectionModeDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed2 & 0x380) == 0) {
            dirty1 |= restartComposer.changed(selectionMode) ? 256 : 128;
        }
        int clickableDefault = changed3 & 0x2000;
        if (clickableDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed2 & 0x1c00) == 0) {
            dirty1 |= restartComposer.changed(clickable) ? 2048 : 1024;
        }
        int checkedDefault = changed3 & 0x4000;
        if (checkedDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed2 & 0xe000) == 0) {
            dirty1 |= restartComposer.changed(checked) ? 16384 : 8192;
        }
        Modifier modifierToUse;
        Integer overlayIconToUse;
        String subtitleToUse;
        String imageUrlToUse;
        Function0 onClickToUse;
        Function0 onMoreClickToUse;
        Function0 onLongClickToUse;
        // Skip when no parameter has changed
        if ((dirty & 0x5b6db6db) == 306783378 && (0xb6db & dirty1) == 9362 && restartComposer.getSkipping()) {
            // Both masks must match: ten slots at 2 in dirty give 0x12492492 (306783378), and five
            // slots at 2 in dirty1 give 9362. The top mask 0x5b6db6db includes bit 30, the upper
            // checked bit of slot 9.
            restartComposer.skipToGroupEnd();
            // On the skip path the passed arguments are taken as the resolved values, so the
            // restart lambda below can capture them.
            modifierToUse = modifier;
            overlayIconToUse = overlayIcon;
            subtitleToUse = subtitle;
            imageUrlToUse = imageUrl;
            onClickToUse = onClick;
            onMoreClickToUse = onMoreClick;
            onLongClickToUse = onLongClick;
        } else {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // 0xfe3fffff clears bits 22-24, slot 7, when the colour was omitted, matching what
                // the default branch below does.
                dirty = (0x80 & changed3) != 0 ? dirty & 0xfe3fffff : dirty;
                modifierToUse = modifier;
                overlayIconToUse = overlayIcon;
                subtitleToUse = subtitle;
                imageUrlToUse = imageUrl;
                onClickToUse = onClick;
                onMoreClickToUse = onMoreClick;
                onLongClickToUse = onLongClick;
            } else {
                if (modifierDefault != 0) {
                    modifierToUse = Modifier.Companion;
                } else {
                    modifierToUse = modifier;
                }
                if (overlayIconDefault != 0) {
                    overlayIconToUse = null;
                } else {
                    overlayIconToUse = overlayIcon;
                }
                if (subtitleDefault != 0) {
                    subtitleToUse = null;
                } else {
                    subtitleToUse = subtitle;
                }
                if (imageUrlDefault != 0) {
                    imageUrlToUse = null;
                } else {
                    imageUrlToUse = imageUrl;
                }
                if ((0x80 & changed3) != 0) {
                    // The default colour comes from the listItemBackground attribute, the same
                    // source automaticUploadPathItem uses.
                    backgroundColor = ColorResources.colorResource(null, R.attr.listItemBackground, restartComposer, 48, 1);
                    dirty &= 0xfe3fffff;
                }
                if (onClickDefault != 0) {
                    onClickToUse = null;
                } else {
                    onClickToUse = onClick;
                }
                if (onMoreClickDefault != 0) {
                    onMoreClickToUse = null;
                } else {
                    onMoreClickToUse = onMoreClick;
                }
                // Every callback defaults to null. The click wrappers below check for null before
                // calling, and a null onMoreClick drops the options button.
                onLongClickToUse = onLongClickDefault != 0 ? null : onLongClick;
                if (selectedDefault != 0) {
                    selected = false;
                }
                if (selectionModeDefault != 0) {
                    selectionMode = false;
                }
                if (clickableDefault != 0) {
                    // clickable defaults to true, so a row reacts to taps and long presses unless
                    // the caller turns it off; selected, selectionMode and checked default to
                    // false.
                    clickable = true;
                }
                if (checkedDefault != 0) {
                    checked = false;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-979696420, dirty, dirty1, "com.example.app.ui.composables.FileFolderItem (Items.kt:278)");
            }
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierToUse, 1.0F);
            restartComposer.startReplaceableGroup(-1866292742);
            // Either selected or checked switches the background to the theme's primaryContainer. Only when
            // both are false is backgroundColor used.
            long containerColor = !selected && !checked ? backgroundColor : ComposeCalls.getPrimaryContainer(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            restartComposer.endReplaceableGroup();
            Modifier clipped = ClipKt.clip(ComposeCalls.background(fillWidth, containerColor, shape.getShape()),
                    shape.getShape());
            // Group -1866292561 brackets the clickable choice so that either branch leaves the
            // same group structure around it.
            restartComposer.startReplaceableGroup(-1866292561);
            Modifier clickModifier;
            // When clickable is false the row gets the empty Modifier and handles no tap or long
            // press itself; an options button, if shown, still takes its own clicks.
            if (clickable) {
                Modifier.Companion clickCompanion = Modifier.Companion;
                restartComposer.startReplaceableGroup(-1866292236);
                // Slot 0 of dirty1 belongs to onLongClick; 4 there means a new instance.
                int onLongClickFlags = dirty1 & 0xe;
                int longClickChanged = onLongClickFlags == 4 ? 1 : 0;
                Object rememberedLong = restartComposer.rememberedValue();
                if (longClickChanged != 0 || rememberedLong == Composer.Companion.getEmpty()) {
                    // The long-press wrapper captures the resolved, possibly null, callback and
                    // does nothing when it is null.
                    Function0 longClickTarget = onLongClickToUse;
                    final class LongClickLambda extends Lambda implements Function0 {
                        LongClickLambda() {
                            super(0);
                        }

                        public final void run() {
                            Function0 target = longClickTarget;
                            if (target != null) {
                                target.invoke();
                            }
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedLong = new LongClickLambda();
                    restartComposer.updateRememberedValue(rememberedLong);
                }
                Function0 rememberedOnLongClick = (Function0) rememberedLong;
                restartComposer.endReplaceableGroup();
                restartComposer.startReplaceableGroup(-1866292492);
                // The tap wrapper is rebuilt when selectionMode (dirty1 slot 2, 256), onLongClick,
                // or onClick (dirty slot 8, 67108864) reads 4. Without the selectionMode key, a
                // wrapper built while selectionMode was false would keep sending taps to onClick
                // after selection starts.
                int clickChanged = ((dirty1 & 0x380) == 256 ? 1 : 0) | (onLongClickFlags == 4 ? 1 : 0)
                        | ((0xe000000 & dirty) == 67108864 ? 1 : 0);
                Object rememberedClick = restartComposer.rememberedValue();
                if (clickChanged != 0 || rememberedClick == Composer.Companion.getEmpty()) {
                    // The current values are copied into locals so the wrapper keeps the state it
                    // was built with until the next rebuild.
                    boolean inSelectionMode = selectionMode;
                    Function0 selectionTarget = onLongClickToUse;
                    Function0 clickTarget = onClickToUse;
                    final class ClickLambda extends Lambda implements Function0 {
                        ClickLambda() {
                            super(0);
                        }

                        public final void run() {
                            // In selection mode a tap toggles the selection like a long click
                            if (inSelectionMode) {
                                Function0 target = selectionTarget;
                                if (target != null) {
                                    target.invoke();
                                    return;
                                }
                            }
                            // Outside selection mode, or when onLongClick is null, the tap goes to
                            // onClick if it is set.
                            Function0 target = clickTarget;
                            if (target != null) {
                                target.invoke();
                            }
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedClick = new ClickLambda();
                    restartComposer.updateRememberedValue(rememberedClick);
                }
                Function0 rememberedOnClick = (Function0) rememberedClick;
                restartComposer.endReplaceableGroup();
                // The click handling is built on a fresh Modifier and appended to the clipped
                // background with then, so it sits after the clip.
                clickModifier = ComposeCalls.combinedClickable(clickCompanion, true, null, null, null,
                        rememberedOnLongClick, null, rememberedOnClick);
            } else {
                clickModifier = Modifier.Companion;
            }
            restartComposer.endReplaceableGroup();
            Modifier rowModifier = clipped.then(clickModifier);
            // Row
            restartComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeCalls.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float sixteen = 16;
            float startPadding = sixteen;
            float twelve = 12;
            // Leading image box; ComposeCalls.padding receives 16, 12, 12 and 12.
            Modifier iconBoxModifier = ComposeCalls.padding(modifierCompanion, startPadding,
                    twelve, twelve, twelve);
            // Box
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy iconBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false,
                    restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int iconBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap iconBoxLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 iconBoxConstructor = nodeCompanion.getConstructor();
            Function3 iconBoxContent = LayoutKt.modifierMaterializerOf(iconBoxModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(iconBoxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer iconBoxUpdater = restartComposer;
            ComposeCalls.updaterSet(iconBoxUpdater, iconBoxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(iconBoxUpdater, iconBoxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 iconBoxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (iconBoxUpdater.getInserting() || !Intrinsics.areEqual(iconBoxUpdater.rememberedValue(), iconBoxKeyHash)) {
                iconBoxUpdater.updateRememberedValue(iconBoxKeyHash);
                iconBoxUpdater.apply(iconBoxKeyHash, iconBoxSetKeyHash);
            }
            iconBoxContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            BoxScopeInstance iconBoxScope = BoxScopeInstance.INSTANCE;
            int shiftedDirty = dirty >> 3;
            // Flags for fileFolderImageOrIcon: iconRes moves from slot 1 to slot 0, imageUrl from
            // slot 6 to slot 2 (>> 12), and overlayIcon from slot 4 to slot 3 (>> 3 & 0x1c00). 18
            // marks the second and fifth arguments, both passed as null, omitted.
            WidgetsKt.fileFolderImageOrIcon(iconRes, null, imageUrlToUse, overlayIconToUse, null, restartComposer,
                    shiftedDirty & 0x1c00 | (shiftedDirty & 0xe | dirty >> 12 & 0x380), 18);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            Modifier columnModifier = rowScope.weight(modifierCompanion, 1.0F, true);
            // Column
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeCalls.updaterSet(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            long titleColor = ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey));
            TextStyle titleStyle = theme.getTypography(restartComposer, themeKey).getBodyLarge();
            ComposeCalls.Text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, ComposeCalls.getEllipsis(TextOverflow.Companion), false, 1, 0, null,
                    titleStyle, restartComposer, dirty & 0xe, 3120, 55290);
            restartComposer.startReplaceableGroup(-1222112459);
            // Group -1222112459 is opened either way; a null subtitle leaves the column with the
            // title only.
            if (subtitleToUse != null) {
                TextStyle subtitleStyle = theme.getTypography(restartComposer, themeKey).getBodyMedium();
                // dirty >> 15 & 0xe moves subtitle from slot 5 (bits 16-18) to slot 0; 65530 lets
                // the subtitle wrap, unlike the one-line title.
                ComposeCalls.Text(subtitleToUse, null, ComposeCalls.getOnSurfaceVariant(theme.getColorScheme(restartComposer, themeKey)), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, subtitleStyle, restartComposer, dirty >> 15 & 0xe, 0, 65530);
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // Trailing content is picked in order: the selection icon when selectionMode is set,
            // else the options button when onMoreClick is set, else a check icon when checked,
            // else nothing. Example: selectionMode and checked both true show only the selection
            // icon. Each branch opens its own group key, so switching branches replaces the
            // trailing content instead of reusing it.
            if (selectionMode) {
                restartComposer.startReplaceableGroup(-1222112173);
                Modifier trailingBoxModifier = ComposeCalls.padding(modifierCompanion,
                        sixteen, 0.0F);
                // Box
                restartComposer.startReplaceableGroup(733328855);
                MeasurePolicy trailingMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false,
                        restartComposer, 0);
                restartComposer.startReplaceableGroup(-1323940314);
                int trailingKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap trailingLocals = restartComposer.getCurrentCompositionLocalMap();
                Function0 trailingConstructor = nodeCompanion.getConstructor();
                Function3 trailingContent = LayoutKt.modifierMaterializerOf(trailingBoxModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(trailingConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer trailingUpdater = restartComposer;
                ComposeCalls.updaterSet(trailingUpdater, trailingMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(trailingUpdater, trailingLocals, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 trailingSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
                if (trailingUpdater.getInserting() || !Intrinsics.areEqual(trailingUpdater.rememberedValue(), trailingKeyHash)) {
                    trailingUpdater.updateRememberedValue(trailingKeyHash);
                    trailingUpdater.apply(trailingKeyHash, trailingSetKeyHash);
                }
                trailingContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                // Same two drawable ids and string id as the check icon of
                // automaticUploadPathItem; the picture follows selected.
                Painter checkPainter = PainterResources_androidKt.painterResource(selected ? 2131231107 : 2131231110, restartComposer, 0);
                String checkDescription = StringResources_androidKt.stringResource(2131952182, restartComposer, 6);
                Modifier checkModifier = ComposeCalls.size(modifierCompanion, 24);
                long checkTint;
                if (selected) {
                    restartComposer.startReplaceableGroup(-1661040357);
                    checkTint = ComposeCalls.getPrimary(theme.getColorScheme(restartComposer, themeKey));
                } else {
                    restartComposer.startReplaceableGroup(-1661040318);
                    checkTint = ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey));
                }
                restartComposer.endReplaceableGroup();
                ComposeCalls.Icon(checkPainter, checkDescription, checkModifier, checkTint, restartComposer, 392, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
            } else if (onMoreClickToUse != null) {
                restartComposer.startReplaceableGroup(-1222111629);
                // dirty >> 27 & 0xe moves onMoreClick from slot 9 to IconButton's slot 0, and
                // 0x30000 marks the content static. 30 marks arguments 1 to 4 omitted, so the
                // false passed for enabled is not used; the content comes from
                // ItemsComposableSingletons.
                IconButtonKt.IconButton(onMoreClickToUse, null, false, null, null, ItemsComposableSingletons.INSTANCE.iconButtonContent(),
                        restartComposer, dirty >> 27 & 0xe | 0x30000, 30);
                restartComposer.endReplaceableGroup();
            } else if (checked) {
                restartComposer.startReplaceableGroup(-1222111325);
                Modifier trailingBoxModifier = ComposeCalls.padding(modifierCompanion,
                        sixteen, 0.0F);
                // Box
                restartComposer.startReplaceableGroup(733328855);
                MeasurePolicy trailingMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false,
                        restartComposer, 0);
                restartComposer.startReplaceableGroup(-1323940314);
                int trailingKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap trailingLocals = restartComposer.getCurrentCompositionLocalMap();
                Function0 trailingConstructor = nodeCompanion.getConstructor();
                Function3 trailingContent = LayoutKt.modifierMaterializerOf(trailingBoxModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(trailingConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer trailingUpdater = restartComposer;
                ComposeCalls.updaterSet(trailingUpdater, trailingMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(trailingUpdater, trailingLocals, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 trailingSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
                if (trailingUpdater.getInserting() || !Intrinsics.areEqual(trailingUpdater.rememberedValue(), trailingKeyHash)) {
                    trailingUpdater.updateRememberedValue(trailingKeyHash);
                    trailingUpdater.apply(trailingKeyHash, trailingSetKeyHash);
                }
                trailingContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                // The checked mark uses onPrimaryContainer, which pairs with the primaryContainer
                // background that checked also selects.
                ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231116, restartComposer, 6), StringResources_androidKt.stringResource(2131952182, restartComposer, 6),
                        ComposeCalls.size(modifierCompanion, 24),
                        ComposeCalls.getOnPrimaryContainer(theme.getColorScheme(restartComposer, themeKey)), restartComposer, 392, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
            } else {
                // An empty group still marks the "nothing" branch, so its slot layout differs from
                // the other three.
                restartComposer.startReplaceableGroup(-1222110904);
                restartComposer.endReplaceableGroup();
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The resolved values, defaults included, are captured for the restart lambda.
            Modifier modifierArg = modifierToUse;
            Integer overlayIconArg = overlayIconToUse;
            String subtitleArg = subtitleToUse;
            String imageUrlArg = imageUrlToUse;
            long backgroundColorArg = backgroundColor;
            Function0 onClickArg = onClickToUse;
            Function0 onMoreClickArg = onMoreClickToUse;
            Function0 onLongClickArg = onLongClickToUse;
            boolean selectedArg = selected;
            boolean selectionModeArg = selectionMode;
            boolean clickableArg = clickable;
            boolean checkedArg = checked;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    // changed2 goes through updateChangedFlags without bit 0, since only bit 0 of
                    // the first int is tested after startDefaults; changed3 is forwarded
                    // unchanged, so the same parameters still count as omitted.
                    ItemsKt.fileFolderItem(title, iconRes, shape, modifierArg, overlayIconArg, subtitleArg,
                            imageUrlArg, backgroundColorArg, onClickArg, onMoreClickArg, onLongClickArg, selectedArg,
                            selectionModeArg, clickableArg, checkedArg, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            RecomposeScopeImplKt.updateChangedFlags(changed2), changed3);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Permission row whose look follows state. title, state and shape must be non-null, and
     * onClick may be null. Omitted values default as follows: modifier to empty, embedded to
     * false, subtitle and icon to null. This item has no startDefaults block, so defaults are applied
     * again on every pass that is not skipped.
     */
    public static final void permissionItem(String title, PermissionState state, ItemShape shape, Function0 onClick,
            Modifier modifier, boolean embedded, String subtitle, Integer icon, Composer composer, int changed,
            int changed2) {
        // Slots: title 0, state 1, shape 2, onClick 3, modifier 4, embedded 5, subtitle 6, icon 7;
        // changed2 bits 0x1 to 0x80 mark them omitted.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(shape, "shape");
        Composer restartComposer = composer.startRestartGroup(-1336176496);
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.changed(title) ? 4 : 2);
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(state) ? 32 : 16;
        }
        if ((4 & changed2) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(shape) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            // onClick has no null check and no default; an omitted onClick only sets slot 3 to 6,
            // and a null one removes click handling below.
            dirty |= restartComposer.changedInstance(onClick) ? 2048 : 1024;
        }
        int modifierDefault = changed2 & 0x10;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        }
        int embeddedDefault = 0x20 & changed2;
        if (embeddedDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.changed(embedded) ? 131072 : 65536;
        }
        int subtitleDefault = changed2 & 0x40;
        String subtitleToUse;
        if (subtitleDefault != 0) {
            dirty |= 0x180000;
            subtitleToUse = subtitle;
        } else {
            subtitleToUse = subtitle;
            if ((changed & 0x380000) == 0) {
                dirty |= restartComposer.changed(subtitle) ? 1048576 : 524288;
            }
        }
        int iconDefault = 0x80 & changed2;
        Integer iconToUse;
        if (iconDefault != 0) {
            dirty |= 0xc00000;
            iconToUse = icon;
        } else {
            iconToUse = icon;
            if ((changed & 0x1c00000) == 0) {
                dirty |= restartComposer.changed(icon) ? 8388608 : 4194304;
            }
        }
        Modifier modifierToUse;
        // Skip when no parameter has changed
        if ((dirty & 0x16db6db) == 4793490 && restartComposer.getSkipping()) {
            // Eight slots at 2 give 0x492492, the expected 4793490. Example: a state change from
            // Unselected to Loading makes slot 1 read 4, bit 4 drops out of the masked value, and
            // the row recomposes.
            restartComposer.skipToGroupEnd();
            modifierToUse = modifier;
        } else {
            if (modifierDefault != 0) {
                modifierToUse = Modifier.Companion;
            } else {
                modifierToUse = modifier;
            }
            if (embeddedDefault != 0) {
                embedded = false;
            }
            if (subtitleDefault != 0) {
                subtitleToUse = null;
            }
            if (iconDefault != 0) {
                iconToUse = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1336176496, dirty, -1, "com.example.app.ui.composables.PermissionItem (Items.kt:200)");
            }
            // state is compared with == against PermissionState.Unselected here and
            // PermissionState.Loading below; any other value gets the non-Unselected look and the
            // check icon.
            PermissionState unselected = PermissionState.Unselected;
            long containerColor;
            // Unselected takes its background from a colour resource. Every other state, Loading
            // included, uses the theme's primaryContainer.
            if (state == unselected) {
                // The two colour branches use distinct keys so the composer can tell which one
                // ran; the shared endReplaceableGroup after the if closes either.
                restartComposer.startReplaceableGroup(-1403587428);
                containerColor = ColorResources.colorResource(null, R.attr.listItemBackground, restartComposer, 48, 1);
            } else {
                restartComposer.startReplaceableGroup(-1403587349);
                containerColor = ComposeCalls.getPrimaryContainer(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            }
            restartComposer.endReplaceableGroup();
            long titleColor;
            // The accent colour onPrimaryContainer is used only when the state is not Unselected and the row is
            // not embedded. Otherwise onSurface is used.
            if (state != unselected && !embedded) {
                restartComposer.startReplaceableGroup(-1403587182);
                titleColor = ComposeCalls.getOnPrimaryContainer(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            } else {
                restartComposer.startReplaceableGroup(-1403587223);
                titleColor = ComposeCalls.getOnSurface(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            }
            restartComposer.endReplaceableGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The leading start padding is 0 when embedded and 12 otherwise, with 16 as the third
            // padding value; both leading branches below use it.
            float leadingStart = (embedded ? (float) 0 : 12);
            float sixteen = 16;
            Modifier leadingPadding = ComposeCalls.padding(modifierCompanion, leadingStart, 0.0F,
                    sixteen, 0.0F);
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            int changedTrue = 1;
            // The order is fillMaxWidth, padding, background, clip. The fourth padding value, 0
            // when embedded and 2 otherwise, is applied before the background, so it leaves a gap
            // outside the coloured shape.
            Modifier container = ClipKt.clip(ComposeCalls.background(ComposeCalls.padding(SizeKt.fillMaxWidth(modifierToUse,
                    1.0F), 0.0F, 0.0F, 0.0F, (embedded ? (float) 0 : 2)), containerColor,
                    shape.getShape()), shape.getShape());
            restartComposer.startReplaceableGroup(-1403586779);
            Modifier clickModifier;
            if (onClick != null) {
                restartComposer.startReplaceableGroup(-1403586739);
                // The wrapper is rebuilt when slot 3 reads 4 (2048, a new onClick instance).
                int onClickChanged = (dirty & 0x1c00) != 2048 ? 0 : changedTrue;
                Object remembered = restartComposer.rememberedValue();
                if (onClickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                    final class ClickLambda extends Lambda implements Function0 {
                        ClickLambda() {
                            super(0);
                        }

                        public final void run() {
                            // The wrapper is only built inside the non-null branch, so onClick is
                            // not null when it is called here.
                            onClick.invoke();
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    remembered = new ClickLambda();
                    restartComposer.updateRememberedValue(remembered);
                }
                Function0 rememberedOnClick = (Function0) remembered;
                restartComposer.endReplaceableGroup();
                // Click handling is built on a fresh Modifier and appended after the clipped
                // container; with onClick null the row has no click handling at all.
                clickModifier = ComposeCalls.clickable(modifierCompanion, true, null, null,
                        rememberedOnClick);
            } else {
                clickModifier = modifierCompanion;
            }
            restartComposer.endReplaceableGroup();
            Modifier clickableContainer = container.then(clickModifier);
            float startPadding = 8;
            float twelve = 12;
            // Padding of 8, 12, 16 and 12 is applied after the clickable, so the whole padded area
            // responds to taps.
            Modifier rowModifier = ComposeCalls.padding(clickableContainer, startPadding,
                    twelve, sixteen, twelve);
            // Row
            restartComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeCalls.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Loading shows CircularProgressIndicator in the leading spot instead of the check icon. Both branches
            // use the same 24 size and leadingPadding.
            if (state == PermissionState.Loading) {
                restartComposer.startReplaceableGroup(-105731064);
                long indicatorColor = ComposeCalls.getOnPrimaryContainer(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
                // 28 marks arguments 2 to 4 omitted, so the 0.0F, 0L and 0 are not used; the
                // spinner gets size 24 after leadingPadding, as the check icon does.
                ComposeCalls.CircularProgressIndicator(ComposeCalls.size(modifierCompanion.then(leadingPadding), 24),
                        indicatorColor, 0.0F, 0L, 0, restartComposer, 0, 28);
                restartComposer.endReplaceableGroup();
            } else {
                restartComposer.startReplaceableGroup(-105730813);
                Painter checkPainter = PainterResources_androidKt.painterResource(2131231116, restartComposer, 6);
                long checkTint = ComposeCalls.getOnPrimaryContainer(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
                // Every non-Loading state draws the check icon. Only the alpha value
                // changes: 1.0 for any state but Unselected, 0.0 for Unselected.
                // dirty << 3 moves title from slot 0 to slot 1.
                ComposeCalls.Icon(checkPainter, title,
                        ComposeCalls.size(AlphaKt.alpha(modifierCompanion, state != unselected ? 1.0F : 0.0F).then(leadingPadding),
                        24), checkTint, restartComposer, dirty << 3 & 0x70 | 8, 0);
                restartComposer.endReplaceableGroup();
            }
            Modifier columnModifier = rowScope.weight(modifierCompanion, 1.0F, true);
            // Column
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeCalls.updaterSet(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            // The title colour comes from the choice above; 65530 leaves overflow and maxLines to
            // Text, so the title can wrap.
            ComposeCalls.Text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(restartComposer, themeKey).getBodyLarge(), restartComposer, dirty & 0xe, 0, 65530);
            restartComposer.startReplaceableGroup(-105730176);
            if (subtitleToUse != null) {
                TextStyle subtitleStyle = theme.getTypography(restartComposer, themeKey).getBodyMedium();
                // dirty >> 18 & 0xe moves subtitle from slot 6 (bits 19-21) to slot 0.
                ComposeCalls.Text(subtitleToUse, null, ComposeCalls.getOnSurfaceVariant(theme.getColorScheme(restartComposer, themeKey)), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, subtitleStyle, restartComposer, dirty >> 18 & 0xe, 0, 65530);
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.startReplaceableGroup(-1403585415);
            if (iconToUse != null) {
                // Optional trailing icon: dirty >> 21 & 0xe moves icon from slot 7 to
                // painterResource's slot 0, and title again serves as the description, moved to
                // slot 1 by << 3.
                ComposeCalls.Icon(PainterResources_androidKt.painterResource(iconToUse, restartComposer, dirty >> 21 & 0xe), title,
                        ComposeCalls.size(modifierCompanion, 24),
                        ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey)), restartComposer, dirty << 3 & 0x70 | 0x188, 0);
                Unit unit = Unit.INSTANCE;
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier modifierArg = modifierToUse;
            // Captures the resolved modifier, embedded, subtitle and icon; title, state, shape and
            // onClick go to the restart call as received.
            boolean embeddedArg = embedded;
            String subtitleArg = subtitleToUse;
            Integer iconArg = iconToUse;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ItemsKt.permissionItem(title, state, shape, onClick, modifierArg, embeddedArg, subtitleArg,
                            iconArg, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Settings row: a leading icon, a column with the title from titleRes and subTitle, and an
     * optional trailing icon, all on the listItemBackground colour. subTitle and shape must be
     * non-null; omitted modifier, trailingIcon and maxLines default to empty, null and
     * Integer.MAX_VALUE. There is no startDefaults block, so defaults are resolved again on every
     * pass that is not skipped.
     */
    public static final void shareSettingsItem(int leadingIcon, int titleRes, String subTitle, ItemShape shape,
            Modifier modifier, Integer trailingIcon, int maxLines, Composer composer, int changed, int changed2) {
        // Slots: leadingIcon 0, titleRes 1, subTitle 2, shape 3, modifier 4, trailingIcon 5,
        // maxLines 6.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(shape, "shape");
        Composer restartComposer = composer.startRestartGroup(768575775);
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(leadingIcon) ? 4 : 2) | changed;
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(titleRes) ? 32 : 16;
        }
        if ((changed2 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(subTitle) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(shape) ? 2048 : 1024;
        }
        int modifierDefault = changed2 & 0x10;
        Modifier modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            modifierToUse = modifier;
        } else {
            modifierToUse = modifier;
            if ((changed & 0xe000) == 0) {
                dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
            }
        }
        int trailingIconDefault = changed2 & 0x20;
        Integer trailingIconToUse;
        if (trailingIconDefault != 0) {
            dirty |= 0x30000;
            trailingIconToUse = trailingIcon;
        } else {
            trailingIconToUse = trailingIcon;
            if ((changed & 0x70000) == 0) {
                dirty |= restartComposer.changed(trailingIcon) ? 131072 : 65536;
            }
        }
        int maxLinesDefault = changed2 & 0x40;
        if (maxLinesDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.changed(maxLines) ? 1048576 : 524288;
        }
        // Skip when no parameter has changed
        if ((dirty & 0x2db6db) == 599186 && restartComposer.getSkipping()) {
            // Seven slots at 2 give 599186, the same test as in automaticUploadPathItem; a changed
            // maxLines, for example, reads 4 in slot 6 and forces the body to run.
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifierToUse = Modifier.Companion;
            }
            if (trailingIconDefault != 0) {
                trailingIconToUse = null;
            }
            if (maxLinesDefault != 0) {
                // Integer.MAX_VALUE lets the subtitle take as many lines as it needs.
                maxLines = Integer.MAX_VALUE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(768575775, dirty, -1, "com.example.app.ui.composables.ShareSettingsItem (Items.kt:86)");
            }
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The container starts from the empty Modifier, and the caller's modifier is appended
            // after background and clip with then, so it acts inside the coloured shape; the other
            // items that take a modifier start from it instead.
            Modifier container = ClipKt.clip(ComposeCalls.background(SizeKt.fillMaxWidth(modifierCompanion,
                    1.0F), ColorResources.colorResource(null, R.attr.listItemBackground, restartComposer, 48, 1),
                    shape.getShape()), shape.getShape()).then(modifierToUse);
            float sixteen = 16;
            float horizontalPadding = sixteen;
            float eight = 8;
            // Padding of 16, 8, 16 and 8 is applied around the row content, inside the container.
            Modifier rowModifier = ComposeCalls.padding(container, horizontalPadding,
                    eight, sixteen, eight);
            // Row
            restartComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeCalls.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Painter leadingPainter = PainterResources_androidKt.painterResource(leadingIcon, restartComposer, dirty & 0xe);
            // titleRes moves from slot 1 to slot 0 for stringResource; the same flags serve all
            // three lookups of that one string below.
            int titleFlags = dirty >> 3 & 0xe;
            String leadingDescription = StringResources_androidKt.stringResource(titleRes, restartComposer, titleFlags);
            Modifier leadingPadding = ComposeCalls.padding(modifierCompanion, 4, 0.0F);
            float iconSize = 24;
            Modifier leadingModifier = ComposeCalls.size(leadingPadding, iconSize);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            // The leading icon is padded by 4 and 0, sized 24, and described by the title string.
            ComposeCalls.Icon(leadingPainter, leadingDescription, leadingModifier, ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey)),
                    restartComposer, 392, 0);
            // A 12-wide gap separates the icon from the text column.
            SpacerKt.Spacer(ComposeCalls.width(modifierCompanion, 12), restartComposer, 6);
            Modifier columnModifier = rowScope.weight(modifierCompanion, 1.0F, true);
            // Column
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeCalls.updaterSet(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String titleText = StringResources_androidKt.stringResource(titleRes, restartComposer, titleFlags);
            long titleColor = ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey));
            TextStyle titleStyle = theme.getTypography(restartComposer, themeKey).getTitleMedium();
            // Flags are 0 because titleText is a local string the composer has not compared; the
            // title is cut to one line with an ellipsis.
            ComposeCalls.Text(titleText, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, ComposeCalls.getEllipsis(TextOverflow.Companion), false, 1, 0,
                    null, titleStyle, restartComposer, 0, 3120, 55290);
            TextStyle subTitleStyle = theme.getTypography(restartComposer, themeKey).getBodyMedium();
            // maxLines moves from slot 6 (bits 19-21) to bits 10-12 of the second flags int with
            // >> 9. 57338 differs from 55290 only by bit 11, so overflow is marked omitted while
            // maxLines is used.
            ComposeCalls.Text(subTitle, null, ComposeCalls.getOnSurfaceVariant(theme.getColorScheme(restartComposer, themeKey)), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, maxLines, 0, null, subTitleStyle, restartComposer, dirty >> 6 & 0xe, dirty >> 9 & 0x1c00,
                    57338);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.startReplaceableGroup(1101076810);
            if (trailingIconToUse != null) {
                // A 32 by 16 spacer separates the column from the trailing icon; both appear only
                // when trailingIcon is set.
                SpacerKt.Spacer(ComposeCalls.size(modifierCompanion, 32, sixteen),
                        restartComposer, 6);
                // dirty >> 15 & 0xe moves trailingIcon from slot 5 to slot 0, and the title string
                // is the description again.
                ComposeCalls.Icon(PainterResources_androidKt.painterResource(trailingIconToUse, restartComposer, dirty >> 15 & 0xe),
                        StringResources_androidKt.stringResource(titleRes, restartComposer, titleFlags),
                        ComposeCalls.size(modifierCompanion, iconSize),
                        ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey)), restartComposer, 392, 0);
                Unit unit = Unit.INSTANCE;
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier modifierArg = modifierToUse;
            Integer trailingIconArg = trailingIconToUse;
            int maxLinesArg = maxLines;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ItemsKt.shareSettingsItem(leadingIcon, titleRes, subTitle, shape, modifierArg, trailingIconArg,
                            maxLinesArg, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Shows one of three fixed layout ids through WidgetsKt.includeView: one for compact, another
     * for verySmallDevice, a third otherwise, with compact winning when both are true. modifier
     * defaults to empty and both flags to false; there is no startDefaults block.
     */
    public static final void timelineEmptyItem(Modifier modifier, boolean compact, boolean verySmallDevice,
            Composer composer, int changed, int changed2) {
        Composer restartComposer = composer.startRestartGroup(-1298515340);
        // Slots: modifier 0, compact 1, verySmallDevice 2; all three can be omitted through
        // changed2 bits 0x1, 0x2 and 0x4.
        int modifierDefault = changed2 & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int compactDefault = changed2 & 2;
        if (compactDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(compact) ? 32 : 16;
        }
        int verySmallDefault = changed2 & 4;
        if (verySmallDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(verySmallDevice) ? 256 : 128;
        }
        // Skip when no parameter has changed
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            // Three slots at 2 give 146. Example: modifier omitted (6) and compact changed (4 in
            // slot 1, 32) give a masked value of 130, without bit 4, so the body runs.
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (compactDefault != 0) {
                compact = false;
            }
            if (verySmallDefault != 0) {
                verySmallDevice = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1298515340, dirty, -1, "com.example.app.ui.composables.TimelineEmptyItem (Items.kt:511)");
            }
            // dirty << 3 & 0x70 moves modifier from slot 0 to slot 1, its position in includeView.
            WidgetsKt.includeView(compact ? 2131558526 : verySmallDevice ? 2131558528 : 2131558527, modifier,
                    restartComposer, dirty << 3 & 0x70, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The values are copied before endRestartGroup; they hold the defaults resolved on this
        // pass, or the passed values when it was skipped.
        Modifier modifierArg = modifier;
        boolean compactArg = compact;
        boolean verySmallDeviceArg = verySmallDevice;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ItemsKt.timelineEmptyItem(modifierArg, compactArg, verySmallDeviceArg, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Section header text with padding of 8, 20, 8 and 12, titleSmall style and onSurface colour.
     * It takes no omitted-parameter mask, so text must always be passed.
     */
    public static final void timelineEraItem(String text, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer restartComposer = composer.startRestartGroup(1718820025);
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        // Skip when no parameter has changed
        if ((dirty & 0xb) == 2 && restartComposer.getSkipping()) {
            // One slot only: the mask 0xb checks bit 0 and slot 0, and 2 means the text is
            // unchanged.
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1718820025, dirty, -1, "com.example.app.ui.composables.TimelineEraItem (Items.kt:419)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float topPadding = 20;
            float bottomPadding = 12;
            float eight = 8;
            Modifier modifierPadded = ComposeCalls.padding(modifierCompanion, eight,
                    topPadding, eight, bottomPadding);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            TextStyle textStyle = theme.getTypography(restartComposer, themeKey).getTitleSmall();
            // 65528 leaves bits 0 to 2 clear, so text, modifierPadded and the colour are used and
            // every later argument falls back to Text's defaults.
            ComposeCalls.Text(text, modifierPadded, ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey)), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, textStyle, restartComposer, dirty & 0xe, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    // Only changed is forwarded, with bit 0 set; there is no second mask to carry.
                    ItemsKt.timelineEraItem(text, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Timeline row with a 64-tall minimum, an image or icon, optional marker and progress, and
     * optional click. text and shape must be non-null. Omitted values default as follows: modifier
     * to empty; overlayIcon, imageUrl, progress and onClick to null; showMarker to false. This
     * item has no startDefaults block, so defaults are applied again on every pass that is not skipped.
     */
    public static final void timelineEventItem(AnnotatedString text, int iconRes, Modifier modifier, ItemShape shape,
            Integer overlayIcon, String imageUrl, boolean showMarker, Float progress, Function0 onClick,
            Composer composer, int changed, int changed2) {
        // Slots: text 0, iconRes 1, modifier 2, shape 3, overlayIcon 4, imageUrl 5, showMarker 6,
        // progress 7, onClick 8; changed2 bits 0x1 to 0x100 mark them omitted.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(shape, "shape");
        Composer restartComposer = composer.startRestartGroup(1470105003);
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.changed(text) ? 4 : 2);
        }
        if ((2 & changed2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(iconRes) ? 32 : 16;
        }
        int modifierDefault = 4 & changed2;
        Modifier modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifierToUse = modifier;
        } else if ((changed & 0x380) == 0) {
            modifierToUse = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            modifierToUse = modifier;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(shape) ? 2048 : 1024;
        }
        int overlayIconDefault = changed2 & 0x10;
        Integer overlayIconToUse;
        if (overlayIconDefault != 0) {
            dirty |= 0x6000;
            overlayIconToUse = overlayIcon;
        } else {
            overlayIconToUse = overlayIcon;
            if ((changed & 0xe000) == 0) {
                dirty |= restartComposer.changed(overlayIcon) ? 16384 : 8192;
            }
        }
        int imageUrlDefault = 0x20 & changed2;
        String imageUrlToUse;
        if (imageUrlDefault != 0) {
            dirty |= 0x30000;
            imageUrlToUse = imageUrl;
        } else {
            imageUrlToUse = imageUrl;
            if ((changed & 0x70000) == 0) {
                dirty |= restartComposer.changed(imageUrl) ? 131072 : 65536;
            }
        }
        int showMarkerDefault = changed2 & 0x40;
        if (showMarkerDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.changed(showMarker) ? 1048576 : 524288;
        }
        int progressDefault = 0x80 & changed2;
        if (progressDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            // progress is a nullable Float compared as an object, so a switch between null and a
            // value reads as changed.
            dirty |= restartComposer.changed(progress) ? 8388608 : 4194304;
        }
        int onClickDefault = 0x100 & changed2;
        if (onClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 67108864 : 33554432;
        }
        Float progressToUse;
        Function0 onClickToUse;
        // Skip when no parameter has changed
        if ((dirty & 0xb6db6db) == 38347922 && restartComposer.getSkipping()) {
            // Nine slots at 2 give 38347922, the same test as in avatarItem.
            restartComposer.skipToGroupEnd();
            // On a skip the passed progress and onClick are taken as resolved so the restart
            // lambda can capture them; modifierToUse, overlayIconToUse and imageUrlToUse already
            // hold the passed values.
            progressToUse = progress;
            onClickToUse = onClick;
        } else {
            if (modifierDefault != 0) {
                modifierToUse = Modifier.Companion;
            }
            if (overlayIconDefault != 0) {
                overlayIconToUse = null;
            }
            if (imageUrlDefault != 0) {
                imageUrlToUse = null;
            }
            if (showMarkerDefault != 0) {
                showMarker = false;
            }
            if (progressDefault != 0) {
                progressToUse = null;
            } else {
                progressToUse = progress;
            }
            if (onClickDefault != 0) {
                onClickToUse = null;
            } else {
                onClickToUse = onClick;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1470105003, dirty, -1, "com.example.app.ui.composables.TimelineEventItem (Items.kt:440)");
            }
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierToUse, 1.0F);
            float minHeight = 64;
            // Float.NaN in the width position leaves width without a minimum, while the height is
            // at least 64.
            Modifier heightModifier = ComposeCalls.defaultMinSize(fillWidth, Float.NaN, minHeight);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.$stable;
            // The background follows the item shape, while the clip uses a rounded corner of 20
            // from ComposeCalls.RoundedCornerShape; the click indication added next is drawn
            // within that clip.
            Modifier clipped = ClipKt.clip(ComposeCalls.background(heightModifier,
                    ComposeCalls.getSurface(theme.getColorScheme(restartComposer, themeKey)), shape.getShape()), ComposeCalls.RoundedCornerShape(20));
            restartComposer.startReplaceableGroup(214839913);
            // The wrapper is rebuilt when slot 8 reads 4 (67108864, a new onClick instance).
            int onClickChanged = (dirty & 0xe000000) == 67108864 ? 1 : 0;
            Object remembered = restartComposer.rememberedValue();
            if (onClickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                Function0 clickTarget = onClickToUse;
                final class ClickLambda extends Lambda implements Function0 {
                    ClickLambda() {
                        super(0);
                    }

                    public final void run() {
                        Function0 target = clickTarget;
                        if (target != null) {
                            target.invoke();
                        }
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                remembered = new ClickLambda();
                restartComposer.updateRememberedValue(remembered);
            }
            Function0 rememberedOnClick = (Function0) remembered;
            restartComposer.endReplaceableGroup();
            // clickable is applied even when onClick is null; the wrapper then calls nothing.
            Modifier rowModifier = ComposeCalls.clickable(clipped, true, null, null, rememberedOnClick);
            // Row
            restartComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeCalls.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The icon box height equals the 64 minimum, so the icon area spans the row's minimum
            // height.
            Modifier iconHeight = ComposeCalls.height(modifierCompanion, minHeight);
            float sixteen = 16;
            // The end padding of the icon box drops from 12 to 8 when the marker is shown.
            Modifier iconBoxModifier = ComposeCalls.padding(iconHeight, sixteen, 0.0F,
                    (showMarker ? 8 : 12), 0.0F);
            // Box
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy iconBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false,
                    restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int iconBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap iconBoxLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 iconBoxConstructor = nodeCompanion.getConstructor();
            Function3 iconBoxContent = LayoutKt.modifierMaterializerOf(iconBoxModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(iconBoxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer iconBoxUpdater = restartComposer;
            ComposeCalls.updaterSet(iconBoxUpdater, iconBoxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(iconBoxUpdater, iconBoxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 iconBoxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (iconBoxUpdater.getInserting() || !Intrinsics.areEqual(iconBoxUpdater.rememberedValue(), iconBoxKeyHash)) {
                iconBoxUpdater.updateRememberedValue(iconBoxKeyHash);
                iconBoxUpdater.apply(iconBoxKeyHash, iconBoxSetKeyHash);
            }
            iconBoxContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier imageModifier = boxScope.align(modifierCompanion, alignments.getCenter());
            int shiftedDirty = dirty >> 3;
            // Flags: iconRes moves from slot 1 to slot 0, imageUrl from slot 5 (bits 16-18) to
            // slot 2 with >> 9, and overlayIcon from slot 4 to slot 3. 16 marks only the fifth
            // argument, passed as null, omitted; imageModifier centres the image in the box.
            WidgetsKt.fileFolderImageOrIcon(iconRes, imageModifier, imageUrlToUse, overlayIconToUse, null,
                    restartComposer, shiftedDirty & 0xe | dirty >> 9 & 0x380 | shiftedDirty & 0x1c00, 16);
            // The marker group opens whether or not the marker is shown, keeping the box's slots
            // aligned when showMarker changes.
            restartComposer.startReplaceableGroup(-2106087046);
            if (showMarker) {
                Painter markerPainter = PainterResources_androidKt.painterResource(2131231181, restartComposer, 6);
                String markerDescription = StringResources_androidKt.stringResource(2131951964, restartComposer, 6);
                long markerTint = ComposeCalls.getUnspecified(Color.Companion);
                // The marker is sized 40, given 16 and 16 as its first two padding values, and
                // centred; Color.Unspecified as the tint leaves the drawable's own colours. 3080
                // sets 6 in slot 3, the tint.
                ComposeCalls.Icon(markerPainter, markerDescription,
                        boxScope.align(ComposeCalls.padding(ComposeCalls.size(modifierCompanion,
                        40), sixteen, sixteen, 0.0F, 0.0F), alignments.getCenter()),
                        markerTint, restartComposer, 3080, 0);
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            Modifier columnWeight = rowScope.weight(modifierCompanion, 1.0F, true);
            float twelve = 12;
            // The end padding of the text column is 8 with progress and 16 without it.
            Modifier columnModifier = ComposeCalls.padding(columnWeight, 0.0F, twelve,
                    progressToUse != null ? 8 : sixteen, twelve);
            // Column
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeCalls.updaterSet(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // This Text overload takes an AnnotatedString and one more argument, so 131066 covers
            // one more bit than 65530; only the text and the colour are used from this call.
            ComposeCalls.Text(text, null, ComposeCalls.getOnSurface(theme.getColorScheme(restartComposer, themeKey)), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, theme.getTypography(restartComposer, themeKey).getBodyLarge(), restartComposer, dirty & 0xe, 0,
                    131066);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // The progress box is emitted even without progress; it then holds nothing but its 16
            // end padding.
            Modifier progressBoxModifier = ComposeCalls.padding(modifierCompanion, 0.0F, 0.0F,
                    sixteen, 0.0F);
            // Box
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy progressBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false,
                    restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int progressBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap progressBoxLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 progressBoxConstructor = nodeCompanion.getConstructor();
            Function3 progressBoxContent = LayoutKt.modifierMaterializerOf(progressBoxModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(progressBoxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer progressBoxUpdater = restartComposer;
            ComposeCalls.updaterSet(progressBoxUpdater, progressBoxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(progressBoxUpdater, progressBoxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 progressBoxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (progressBoxUpdater.getInserting() || !Intrinsics.areEqual(progressBoxUpdater.rememberedValue(), progressBoxKeyHash)) {
                progressBoxUpdater.updateRememberedValue(progressBoxKeyHash);
                progressBoxUpdater.apply(progressBoxKeyHash, progressBoxSetKeyHash);
            }
            progressBoxContent.invoke(ComposeCalls.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-2106086026);
            if (progressToUse != null) {
                long progressColor = ComposeCalls.getPrimary(theme.getColorScheme(restartComposer, themeKey));
                Modifier progressModifier = ComposeCalls.size(modifierCompanion, 24);
                // progress moves from slot 7 to slot 0 with >> 21, and 0x30 marks the modifier
                // static. 56 marks arguments 3 to 5 omitted, so the 0.0F, 0L and 0 are not used.
                ComposeCalls.CircularProgressIndicator(progressToUse, progressModifier, progressColor, 0.0F, 0L, 0, restartComposer,
                        dirty >> 21 & 0xe | 0x30, 56);
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The resolved modifier, icon, image, marker, progress and click are captured; text,
            // iconRes and shape go to the restart call as received.
            Modifier modifierArg = modifierToUse;
            Integer overlayIconArg = overlayIconToUse;
            String imageUrlArg = imageUrlToUse;
            boolean showMarkerArg = showMarker;
            Float progressArg = progressToUse;
            Function0 onClickArg = onClickToUse;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    ItemsKt.timelineEventItem(text, iconRes, modifierArg, shape, overlayIconArg, imageUrlArg,
                            showMarkerArg, progressArg, onClickArg, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }
}
