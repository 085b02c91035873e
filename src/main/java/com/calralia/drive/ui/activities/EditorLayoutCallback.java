/*
 * editorScreen uses this adapter as the text field's layout listener. It keeps one remembered
 * instance and replaces it only when the wrapped callback changes, so recompositions reuse the
 * same object.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Hands each new layout of the editor's text to the screen's layout callback. */
final class EditorLayoutCallback extends Lambda implements Function1 {
	final Function1 onSelectionChanged;

	EditorLayoutCallback(final Function1 onSelectionChanged) {
		super(1);
		this.onSelectionChanged = onSelectionChanged;
	}

	public final void a(final TextLayoutResult it) {
		// A null layout throws here rather than reaching the wrapped callback.
		Intrinsics.checkNotNullParameter(it, "it");
		onSelectionChanged.invoke(it);
	}

	@Override
	public Object invoke(final Object $this$$receiver) {
		a((TextLayoutResult) $this$$receiver);
		return Unit.INSTANCE;
	}
}
