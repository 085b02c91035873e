package app.drive.fragments;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import app.drive.navigation.Destinations;
import app.drive.viewmodels.MySharesViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/** The destinations of My shares: the placeholder while loading, the shares, and the empty state. */
final class MySharesNavGraph extends Lambda implements Function1 {
    final MySharesFragment fragment;

    MySharesNavGraph(MySharesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object builder) {
        NavGraphBuilder graph = (NavGraphBuilder) builder;
        destination(graph, Destinations.LOADING, MySharesFragmentLambda1.INSTANCE);
        destination(graph, MySharesViewModel.CONTENT, new MySharesDestinationContent(fragment));
        destination(graph, MySharesViewModel.EMPTY, MySharesFragmentLambda3.INSTANCE);
        return Unit.INSTANCE;
    }

    private static void destination(NavGraphBuilder graph, String route, Function3 content) {
        NavGraphBuilderKt.composable(graph, route, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(route.hashCode(), true, new Content(content)));
    }

    /** The content of a destination, which takes the back stack entry alone. */
    private static final class Content extends Lambda implements Function4 {
        final Function3 content;

        Content(Function3 content) {
            super(4);
            this.content = content;
        }

        @Override
        public Object invoke(Object scope, Object entry, Object composer, Object changed) {
            return content.invoke(entry, composer, changed);
        }
    }
}
