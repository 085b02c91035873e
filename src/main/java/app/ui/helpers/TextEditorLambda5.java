package app.ui.helpers;

import A0.StringResources;
import A0.VectorResources;

import L.MaterialIcon;

import P.Composer;
import P.ComposerKt;

import c8.Unit;

import m0.ImageVector;

import q8.Function2;

import r8.Lambda;

/**
 * Stateless icon content that renders the same resources as TextEditorLambda2.
 */
final class TextEditorLambda5 extends Lambda implements Function2 {
    public static final TextEditorLambda5 INSTANCE = new TextEditorLambda5();

    TextEditorLambda5() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // The body is skipped only when the flags equal 2 under mask 11 and the composer is
        // skipping.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1989561197, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$TextEditorActivityKt.lambda-5.<anonymous> (TextEditorActivity.kt:295)");
            }
            MaterialIcon.vectorIcon(VectorResources.vectorResource(ImageVector.Companion, 2131231005, $composer, 56), StringResources.stringResource(2131951866, $composer, 6), null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // The skipped group keeps its earlier icon.
        $composer.skipToGroupEnd();
    }
}
