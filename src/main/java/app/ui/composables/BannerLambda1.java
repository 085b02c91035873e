/*
 * Draws one icon through ComposeCalls.Icon. The painter and content description are loaded by
 * resource id, and the tint comes from the bannerContentColor theme attribute via
 * ColorResources.colorResource. The body runs only when the Compose change flags or the composer
 * say it must.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import com.calralia.drive.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Banner.kt */
final class BannerLambda1 extends Lambda implements Function2 {
    /**
     * A single stateless instance, so every banner that uses it shares one object.
     */
    public static final BannerLambda1 INSTANCE = new BannerLambda1();

    BannerLambda1() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // Narrows the boxed flags to int; a non-Number argument would throw ClassCastException.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Mask 11 keeps bits 0, 1 and 3 of changed, and the body is skipped only when that equals
        // 2 and the composer is skipping: changed 2 skips, while 3 or 10 run.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1939879525, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$BannerKt.lambda-1.<anonymous> (Banner.kt:85)");
            }
            // The trailing 8 and 4 are Compose flag words; keep them in step if the argument list
            // of ComposeCalls.Icon changes.
            ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231057, composer, 6), StringResources_androidKt.stringResource(2131951866, composer, 6), null, ColorResources.colorResource(null, R.attr.bannerContentColor, composer, 48, 1), composer, 8, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the group's previously emitted icon rather than drawing it again.
            composer.skipToGroupEnd();
        }
    }
}
