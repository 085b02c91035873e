/*
 * Confirm action for the unsaved-changes dialog. If the open note is new, it asks the view model
 * to delete that note. It then finishes the activity in every case, and invoke() returns Unit.
 */
package com.calralia.drive.ui.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DiscardChangesAction extends Lambda
		implements Function0 {
	final TextEditorActivity activity;

	DiscardChangesAction(final TextEditorActivity activity) {
		super(0);
		this.activity = activity;
	}

	public final void a() {
		if (TextEditorActivity.getViewModelOf(activity).isNewNote()) {
			TextEditorActivity.getViewModelOf(activity).deleteNote();
		}

		activity.finish();
	}

	@Override
	public Object invoke() {
		a();
		return Unit.INSTANCE;
	}
}
