/*
 * Supplies a reusable Compose list item showing the app's user agent: a button row with an account
 * icon, a localized title, and a value made by formatting a localized pattern with the app version
 * name. The generic invoke casts its arguments and delegates to the typed invoke. The typed invoke
 * skips recomposition when the masked change flags and the composer allow it, and emits trace
 * events only while tracing is on.
 */
package app.drive.fragments;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calralia.drive.R;

import app.ui.composables.ButtonComponent;

import kotlin.Unit;

import app.core.VersionInfo;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;

final class AboutFragmentLambda2 extends Lambda implements Function3 {
    public static final AboutFragmentLambda2 INSTANCE = new AboutFragmentLambda2();

    AboutFragmentLambda2() {
        super(3);
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1357224564, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$AboutFragmentKt.lambda-2.<anonymous> (AboutFragment.kt:94)");
        }
        // The version name is boxed into an argument array and substituted into the user agent
        // pattern on each composition that is not skipped.
        ButtonComponent.show(R.drawable.ic_account_circle, StringResources_androidKt.stringResource(R.string.server_setting_user_agent, composer, 6), null, StringResources_androidKt.stringResource(R.string.setting_label_user_agent_format, new Object[]{VersionInfo.getVersionName()}, composer, 70), false, null, null, null, composer, 6, 244);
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
