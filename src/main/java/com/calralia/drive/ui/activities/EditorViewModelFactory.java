package com.calralia.drive.ui.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Factory of the editor's view model: the activity's default factory. */
final class EditorViewModelFactory extends Lambda implements Function0 {
	final ComponentActivity activity;

	EditorViewModelFactory(final ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final ViewModelProvider.Factory invoke() {
		return activity.getDefaultViewModelProviderFactory();
	}
}
