/*
 * Composable body of the editor navigation route. On each composition it reads the view model's
 * state, text value, last text layout and settings, and renders them with showEditorScreen. Edits
 * and new layouts flow back through EditorValueChange and EditorLayoutChange, so the view model
 * stays the owner of all editor data.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.ui.text.TextLayoutResult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

final class EditorRouteContent extends Lambda
		implements Function3 {
	final TextEditorActivity activity;

	EditorRouteContent(final TextEditorActivity activity) {
		super(3);
		this.activity = activity;
	}

	public final void a(final NavBackStackEntry it,
						final Composer content,
						final int i) {
		Intrinsics.checkNotNullParameter(it, "it");

		// Trace markers are only emitted while a Compose trace is running, and each start here
		// must be matched by the end below.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
					-804256379,
					i,
					-1,
					"com.calralia.drive.ui.activities.TextEditorActivity.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TextEditorActivity.kt:157)"
			);
		}

		TextEditorActivity textEditorActivity = activity;

		TextEditorActivity.showEditorScreen(
				textEditorActivity,
				TextEditorActivity.getViewModelOf(textEditorActivity).getState(),
				TextEditorActivity.getViewModelOf(activity).getTextFieldValue(),
				TextEditorActivity.getViewModelOf(activity).getTextLayoutResult(),
				TextEditorActivity.getViewModelOf(activity).getSettings(),
				new EditorValueChange(activity),
				new EditorLayoutChange(activity),
				content,
				TextLayoutResult.$stable << 6 | 0x200008
		);

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}

	/**
	 * The route passes the back stack entry, composer and change flags as untyped arguments; the
	 * third arrives as a boxed Number and is unboxed before the call.
	 */
	@Override
	public Object invoke(final Object $this$$receiver,
					Object o2,
					Object o3) {
		a(
				(NavBackStackEntry) $this$$receiver,
				(Composer) o2,
				((Number) o3).intValue()
		);

		return Unit.INSTANCE;
	}
}
