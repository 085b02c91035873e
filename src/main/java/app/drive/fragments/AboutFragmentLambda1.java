/*
 * Provides a stateless, shared Compose item for a lazy list: a button row with a cloud icon, the
 * localized server URL title, and the server base URL read from the app settings. The generic
 * three-argument invoke casts its arguments, unboxes the change flags and delegates to the typed
 * invoke. The typed invoke skips its body when the composer reports nothing to redraw.
 */
package app.drive.fragments;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.settings.AppSettings;

import com.calralia.drive.R;

import app.ui.composables.ButtonComponent;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;

final class AboutFragmentLambda1 extends Lambda implements Function3 {
    /**
     * Single shared instance; the lambda holds no state, so every composition can reuse it.
     */
    public static final AboutFragmentLambda1 INSTANCE = new AboutFragmentLambda1();

    AboutFragmentLambda1() {
        super(3);
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        // When the change bits under mask 81 equal 16 and the composer is skipping, the previous
        // output is kept and nothing is emitted.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1114555469, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$AboutFragmentKt.lambda-1.<anonymous> (AboutFragment.kt:87)");
        }
        ButtonComponent.show(R.drawable.ic_baseline_cloud_24, StringResources_androidKt.stringResource(R.string.server_settings_server_url, composer, 6), null, AppSettings.getString$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mServerBaseUrl", null, 2, null), false, null, null, null, composer, 6, 244);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((LazyItemScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
