package com.calralia.drive.ui.activities;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.ui.composables.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import texteditor.EditorSettings;

/** Content of the replace button: its label from the editor's settings. */
final class ReplaceButtonContent extends Lambda implements Function3 {
	final EditorSettings settings;

	ReplaceButtonContent(final EditorSettings settings) {
		super(3);
		this.settings = settings;
	}

	public final void a(final RowScope $this$TextButton, final Composer composer, final int i) {
		Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
		if ((i & 81) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			ComposeCalls.Text(settings.getReplaceLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
		}
	}

	@Override
	public Object invoke(final Object $this$$receiver, final Object o2, final Object o3) {
		a((RowScope) $this$$receiver, (Composer) o2, ((Number) o3).intValue());
		return Unit.INSTANCE;
	}
}
