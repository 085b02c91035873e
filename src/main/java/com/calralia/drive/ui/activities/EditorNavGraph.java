package com.calralia.drive.ui.activities;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavGraphBuilder;

import app.ui.composables.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** The editor's navigation graph: the one route "editor". */
final class EditorNavGraph extends Lambda implements Function1 {
	final TextEditorActivity activity;

	EditorNavGraph(final TextEditorActivity activity) {
		super(1);
		this.activity = activity;
	}

	public final void a(final NavGraphBuilder $this$NavHost) {
		Intrinsics.checkNotNullParameter($this$NavHost, "$this$NavHost");
		ComposeCalls.composable($this$NavHost, "editor",
				(Function3) ComposableLambdaKt.composableLambdaInstance(-804256379, true, new EditorRouteContent(activity)));
	}

	@Override
	public Object invoke(final Object $this$$receiver) {
		a((NavGraphBuilder) $this$$receiver);
		return Unit.INSTANCE;
	}
}
