package com.calralia.drive.ui.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import texteditor.TextEditorViewModel;

/**
 * Back handler for the editor. While saving, it only shows an informational dialog and stays. With
 * unsaved changes it shows a confirm dialog whose action discards and finishes. With neither, it
 * finishes the activity.
 */
final class EditorBackHandler extends Lambda
		implements Function0 {
	final TextEditorActivity activity;

	EditorBackHandler(final TextEditorActivity activity) {
		super(0);
		this.activity = activity;
	}

	public final void a() {
		if (TextEditorActivity.getViewModelOf(activity).getState().isSaving()) {
			TextEditorViewModel viewModel = TextEditorActivity.getViewModelOf(activity);

			String string = activity.getString(2131951881);

			Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

			String string2 = activity.getString(2131951880);

			Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

			// The default variant is used here, so this dialog has no confirm action and cannot
			// finish the activity.
			TextEditorViewModel.showDialog$default(
					viewModel,
					string,
					string2,
					null,
					null,
					12,
					null
			);
		} else if (TextEditorActivity.getViewModelOf(activity).getState().hasChanges()) {
			TextEditorViewModel viewModel = TextEditorActivity.getViewModelOf(activity);

			String string = activity.getString(2131952506);

			Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

			String string2 = activity.getString(2131952505);

			Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

			viewModel.showDialog(
					string,
					string2,
					activity.getString(2131952504),
					new DiscardChangesAction(activity)
			);
		} else {
			activity.finish();
		}
	}

	@Override
	public Object invoke() {
		a();
		return Unit.INSTANCE;
	}
}
