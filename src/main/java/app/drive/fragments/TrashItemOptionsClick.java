package app.drive.fragments;

import androidx.compose.ui.unit.Density;

import app.model.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The options button of a trash row: opens the item's dialog (restore, delete for good) for the item. */
final class TrashItemOptionsClick extends Lambda implements Function0 {
    final TrashFragment fragment;
    final ListItem item;
    final Density density;

    TrashItemOptionsClick(TrashFragment fragment, ListItem item, Density density) {
        super(0);
        this.fragment = fragment;
        this.item = item;
        this.density = density;
    }

    @Override
    public Object invoke() {
        TrashFragment.access$openItemDialog(fragment, new TrashItemFocus(TrashFragment.access$getViewModel(fragment), item));
        return Unit.INSTANCE;
    }
}
