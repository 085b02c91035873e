package com.calralia.drive.ui.activities;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Hands each new value of the editor's text field to the screen's text callback. */
final class EditorTextCallback extends Lambda implements Function1 {
	final Function1 onTextChanged;

	EditorTextCallback(final Function1 onTextChanged) {
		super(1);
		this.onTextChanged = onTextChanged;
	}

	public final void a(final TextFieldValue it) {
		Intrinsics.checkNotNullParameter(it, "it");
		onTextChanged.invoke(it);
	}

	@Override
	public Object invoke(final Object $this$$receiver) {
		a((TextFieldValue) $this$$receiver);
		return Unit.INSTANCE;
	}
}
