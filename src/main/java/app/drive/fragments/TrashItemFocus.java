package app.drive.fragments;

import app.model.ListItem;
import app.model.TrashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Gives the item the focus before its dialog opens: the dialog's actions act on it. */
final class TrashItemFocus extends Lambda implements Function0 {
    final TrashViewModel viewModel;
    final ListItem item;

    TrashItemFocus(TrashViewModel viewModel, ListItem item) {
        super(0);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public Object invoke() {
        viewModel.focus(item);
        return Unit.INSTANCE;
    }
}
