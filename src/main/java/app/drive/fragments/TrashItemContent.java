/*
 * Composes one trashed item's row in the trash list. Each instance captures the item, its index,
 * the list and selection states, the shared first-item focus flag, the focus requester, the
 * fragment and the density, and on invocation passes name, icon, tint, a position-based shape,
 * selection flags and click, long-click and options handlers built from the fragment and item to
 * ItemsKt.ItemRow.
 */
package app.drive.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.unit.Density;

import app.model.ListItem;
import app.model.SelectionState;
import app.model.TrashListState;
import app.ui.composables.ItemShape;
import app.ui.composables.ItemsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class TrashItemContent extends Lambda implements Function2 {
    final ListItem item;
    final int index;
    final TrashListState trashListState;
    final SelectionState selectionState;
    final Ref.BooleanRef focusFirstItem;
    final FocusRequester focusRequester;
    final TrashFragment fragment;
    final Density density;

    TrashItemContent(ListItem item, int index, TrashListState trashListState, SelectionState selectionState, Ref.BooleanRef focusFirstItem, FocusRequester focusRequester, TrashFragment fragment, Density density) {
        super(2);
        this.item = item;
        this.index = index;
        this.trashListState = trashListState;
        this.selectionState = selectionState;
        this.focusFirstItem = focusFirstItem;
        this.focusRequester = focusRequester;
        this.fragment = fragment;
        this.density = density;
    }

    public final void invoke(Composer composer, int i1) {
        // Skips the body when the changed bits mark nothing as changed and the composer allows
        // skipping.
        if ((i1 & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-938245551, i1, -1,
                        "com.calralia.drive.ui.fragments.TrashFragment.Trash.<anonymous>.<anonymous>.<anonymous> (TrashFragment.kt:319)");
            }
            String name = item.getName();
            int icon = item.getIcon();
            // The shape comes from the index and the list size, so a row can change shape when
            // items around it are added or removed.
            ItemShape shape = ItemShape.Companion.of(index, trashListState.getItems().size());
            List selectedItems = selectionState.getSelectedItems();
            // A null selected list means no selection, so the row is unselected; otherwise
            // membership decides, using the item's equals.
            boolean selected = selectedItems != null ? selectedItems.contains(item) : false;
            boolean selecting = selectionState.isSelecting();
            Integer iconTint = item.getIconTint();
            // Only while the shared flag is still true does this row attach the focus requester;
            // every other row gets a plain Modifier.
            ItemsKt.ItemRow(name, icon, shape, focusFirstItem.element ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester) : Modifier.Companion, iconTint, null,
                    null, 0L, new TrashItemClick(fragment, item), new TrashItemLongClick(fragment, item), new TrashItemOptionsClick(fragment, item, density),
                    selected, selecting, false, false, composer, 0, 0, 24800);
            // Cleared after the row is composed, so later rows in the same pass do not take the
            // requester. Example: with the flag true, the row at index 0 gets focus and the row at
            // index 1 then sees false.
            focusFirstItem.element = false;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
