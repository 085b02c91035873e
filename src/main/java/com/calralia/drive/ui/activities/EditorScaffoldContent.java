package com.calralia.drive.ui.activities;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.ui.composables.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Scaffold content of the editor: the navigation host, inside the scaffold's padding, with the editor route. */
final class EditorScaffoldContent extends Lambda implements Function3 {
	final NavHostController navController;
	final TextEditorActivity activity;

	EditorScaffoldContent(final NavHostController navController, final TextEditorActivity activity) {
		super(3);
		this.navController = navController;
		this.activity = activity;
	}

	public final void a(final PaddingValues padding, final Composer composer, final int i) {
		Intrinsics.checkNotNullParameter(padding, "padding");
		if ((i & 81) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			ComposeCalls.NavHost(navController, "editor", PaddingKt.padding(Modifier.Companion, padding), null,
					new EditorNavGraph(activity), composer, 8, 8);
		}
	}

	@Override
	public Object invoke(final Object $this$$receiver, final Object o2, final Object o3) {
		a((PaddingValues) $this$$receiver, (Composer) o2, ((Number) o3).intValue());
		return Unit.INSTANCE;
	}
}
