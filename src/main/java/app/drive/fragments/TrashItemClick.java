package app.drive.fragments;

import app.model.ListItem;
import app.model.TrashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A tap on a trash row: in select mode it selects or unselects the item, else it opens the item's dialog. */
final class TrashItemClick extends Lambda implements Function0 {
    final TrashFragment fragment;
    final ListItem item;

    TrashItemClick(TrashFragment fragment, ListItem item) {
        super(0);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Object invoke() {
        TrashViewModel viewModel = TrashFragment.access$getViewModel(fragment);
        if (viewModel.getSelectionState().isSelecting()) {
            viewModel.toggleSelection(item);
        } else {
            TrashFragment.access$openItemDialog(fragment, new TrashItemFocus(viewModel, item));
        }
        return Unit.INSTANCE;
    }
}
