package app.ui.helpers;

import A0.PainterResources;
import A0.StringResources;

import L.MaterialIcon;

import P.Composer;
import P.ComposerKt;

import c8.Unit;

import q8.Function2;

import r8.Lambda;

/**
 * Stateless icon-only content, shared through one INSTANCE.
 */
final class ShareLinkLambda4 extends Lambda implements Function2 {
    public static final ShareLinkLambda4 INSTANCE = new ShareLinkLambda4();

    ShareLinkLambda4() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // Mask 11 with expected value 2 means the changed flags report no change; the body is
        // skipped only when the composer also allows skipping.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1764890031, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareLinkActivityKt.lambda-4.<anonymous> (ShareLinkActivity.kt:327)");
            }
            MaterialIcon.painterIcon(PainterResources.painterResource(2131231007, $composer, 6), StringResources.stringResource(2131952363, $composer, 6), null, 0L, $composer, 8, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skipping keeps the earlier output and the slot position consistent.
        $composer.skipToGroupEnd();
    }
}
