package app.drive.fragments;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import app.drive.viewmodels.MySharesState;
import app.drive.viewmodels.SharedItem;
import app.ui.composables.ItemShape;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * The list of My shares: the links under their header, then the invitations under theirs; the first row takes the
 * focus (focusRequester). A section without items is left out.
 */
final class MySharesList extends Lambda implements Function1 {
    final MySharesState state;
    final MySharesFragment fragment;
    final Ref.BooleanRef expanded;
    final FocusRequester focusRequester;

    MySharesList(MySharesState state, MySharesFragment fragment, Ref.BooleanRef expanded, FocusRequester focusRequester) {
        super(1);
        this.state = state;
        this.fragment = fragment;
        this.expanded = expanded;
        this.focusRequester = focusRequester;
    }

    @Override
    public Object invoke(Object scope) {
        LazyListScope list = (LazyListScope) scope;
        if (!state.getLinks().isEmpty()) {
            list.stickyHeader("links", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1120990619, true, new MySharesLinksHeader(fragment)));
            section(list, state.getLinks(), true);
        }
        if (!state.getInvites().isEmpty()) {
            list.stickyHeader("invites", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1962667580, true, new MySharesInvitesHeader(fragment)));
            section(list, state.getInvites(), state.getLinks().isEmpty());
        }
        return Unit.INSTANCE;
    }

    private void section(LazyListScope list, List<SharedItem> items, boolean first) {
        list.items(items.size(), null, new ContentType(), (Function4) ComposableLambdaKt.composableLambdaInstance(items.hashCode(), true,
                new Row(items, first)));
    }

    private static final class ContentType extends Lambda implements Function1 {
        ContentType() {
            super(1);
        }

        @Override
        public Object invoke(Object index) {
            return "share";
        }
    }

    /** One row: its shape by its place in the section. */
    private final class Row extends Lambda implements Function4 {
        final List<SharedItem> items;
        final boolean first;

        Row(List<SharedItem> items, boolean first) {
            super(4);
            this.items = items;
            this.first = first;
        }

        @Override
        public Object invoke(Object scope, Object index, Object composer, Object changed) {
            int i = ((Number) index).intValue();
            Modifier modifier = first && i == 0 ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester) : Modifier.Companion;
            MySharesFragment.access$ShareItem(fragment, items.get(i), ItemShape.Companion.forPosition(i, items.size()), modifier,
                    (Composer) composer, 0, 0);
            return Unit.INSTANCE;
        }
    }
}
