package app.drive.fragments;

import app.model.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A long press on a trash row: selects the item (select mode starts) or unselects it. */
final class TrashItemLongClick extends Lambda implements Function0 {
    final TrashFragment fragment;
    final ListItem item;

    TrashItemLongClick(TrashFragment fragment, ListItem item) {
        super(0);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Object invoke() {
        TrashFragment.access$getViewModel(fragment).toggleSelection(item);
        return Unit.INSTANCE;
    }
}
