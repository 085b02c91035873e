package com.calralia.drive.ui.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creation extras of the editor's view model: the producer's where it gives any, else the activity's defaults. */
final class EditorViewModelExtras extends Lambda implements Function0 {
	final Function0 extrasProducer;
	final ComponentActivity activity;

	EditorViewModelExtras(final Function0 extrasProducer, final ComponentActivity activity) {
		super(0);
		this.extrasProducer = extrasProducer;
		this.activity = activity;
	}

	@Override
	public final CreationExtras invoke() {
		if (extrasProducer != null) {
			final CreationExtras extras = (CreationExtras) extrasProducer.invoke();
			if (extras != null) {
				return extras;
			}
		}
		return activity.getDefaultViewModelCreationExtras();
	}
}
