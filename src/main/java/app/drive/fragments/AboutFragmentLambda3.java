package app.drive.fragments;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calralia.drive.R;

import app.ui.composables.ButtonComponent;

import kotlin.Unit;

import java.time.Year;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;

final class AboutFragmentLambda3 extends Lambda implements Function3 {
    public static final AboutFragmentLambda3 INSTANCE = new AboutFragmentLambda3();

    AboutFragmentLambda3() {
        super(3);
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(121607629, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$AboutFragmentKt.lambda-3.<anonymous> (AboutFragment.kt:102)");
        }
        // Read on every composition from the system clock in the default time zone, so the text
        // follows the device clock rather than a fixed value.
        int year = Year.now().getValue();
        ButtonComponent.show(R.drawable.ic_logo_open_drive_32, StringResources_androidKt.stringResource(R.string.server_settings_copyright, new Object[]{year}, composer, 70), null, null, false, null, null, null, composer, 6, 252);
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
