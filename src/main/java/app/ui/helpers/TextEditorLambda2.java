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
 * Stateless icon content; it and TextEditorLambda5 load the same drawable and description.
 */
final class TextEditorLambda2 extends Lambda implements Function2 {
    public static final TextEditorLambda2 INSTANCE = new TextEditorLambda2();

    TextEditorLambda2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // The mask 11 test with value 2 skips the body only when nothing changed and the composer
        // permits skipping.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1177567772, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$TextEditorActivityKt.lambda-2.<anonymous> (TextEditorActivity.kt:247)");
            }
            MaterialIcon.vectorIcon(VectorResources.vectorResource(ImageVector.Companion, 2131231005, $composer, 56), StringResources.stringResource(2131951866, $composer, 6), null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // When skipped, the group's previous output is kept as it was.
        $composer.skipToGroupEnd();
    }
}
