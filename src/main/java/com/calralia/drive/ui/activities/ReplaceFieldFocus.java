package com.calralia.drive.ui.activities;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Moves the focus into the field of [focusRequester] once it is on screen. */
final class ReplaceFieldFocus extends Lambda implements Function0 {
	final FocusRequester focusRequester;

	ReplaceFieldFocus(final FocusRequester focusRequester) {
		super(0);
		this.focusRequester = focusRequester;
	}

	@Override
	public Object invoke() {
		focusRequester.requestFocus();
		return Unit.INSTANCE;
	}
}
