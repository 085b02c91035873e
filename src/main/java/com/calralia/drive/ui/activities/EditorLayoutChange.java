package com.calralia.drive.ui.activities;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards each new text layout to the view model; the replace label reads the line count from it.
 */
final class EditorLayoutChange extends Lambda
		implements Function1 {
	final TextEditorActivity activity;

	EditorLayoutChange(final TextEditorActivity activity) {
		super(1);
		this.activity = activity;
	}

	public final void a(final TextLayoutResult it) {
		Intrinsics.checkNotNullParameter(it, "it");

		TextEditorActivity.getViewModelOf(activity).onTextLayout(it);
	}

	@Override
	public Object invoke(final Object $this$$receiver) {
		a((TextLayoutResult) $this$$receiver);
		return Unit.INSTANCE;
	}
}
