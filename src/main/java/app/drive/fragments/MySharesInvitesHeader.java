/*
 * Draws one sticky section header of the shares list: a Headers.SectionHeader with a fixed string
 * resource and icon, padded by the fragment's shared itemPadding so it lines up with the other
 * header.
 */
package app.drive.fragments;

import app.drive.components.Headers;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MySharesInvitesHeader extends Lambda implements Function3 {
    final MySharesFragment fragment;

    MySharesInvitesHeader(MySharesFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    /**
     * $this$stickyHeader is the LazyItemScope the list supplies; it is only null-checked, so the
     * header uses no item-scope modifiers.
     */
    public final void invoke(LazyItemScope $this$stickyHeader, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$stickyHeader, "$this$stickyHeader");
        // When the change flags masked by 0x51 read 16 and the composer may skip, nothing this
        // header reads has changed and the previous output is kept.
        if (($changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1962667580, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.MyShares.<anonymous>.<anonymous> (MySharesFragment.kt:237)");
            }
            Headers.SectionHeader(StringResources_androidKt.stringResource(2131952254, composer, 6), MySharesFragment.access$getItemPadding(fragment), null,
                    2131231021, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        invoke((LazyItemScope) arg0, (Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
