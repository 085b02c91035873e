/*
 * Text-change callback that EditorRouteContent hands to the editor screen. Each new TextFieldValue
 * is rejected if null and otherwise goes to the view model's onTextChange, which is looked up
 * through the activity on every call.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EditorValueChange extends Lambda
		implements Function1 {
	final TextEditorActivity activity;

	EditorValueChange(final TextEditorActivity activity) {
		super(1);
		this.activity = activity;
	}

	public final void a(final TextFieldValue it) {
		Intrinsics.checkNotNullParameter(it, "it");

		TextEditorActivity.getViewModelOf(activity).onTextChange(it);
	}

	@Override
	public Object invoke(final Object $this$$receiver) {
		a((TextFieldValue) $this$$receiver);
		return Unit.INSTANCE;
	}
}
