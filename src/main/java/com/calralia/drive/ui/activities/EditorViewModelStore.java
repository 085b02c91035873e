package com.calralia.drive.ui.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Store of the editor's view model: the activity's. */
final class EditorViewModelStore extends Lambda implements Function0 {
	final ComponentActivity activity;

	EditorViewModelStore(final ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final ViewModelStore invoke() {
		return activity.getViewModelStore();
	}
}
