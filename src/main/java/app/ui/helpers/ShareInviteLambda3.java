package app.ui.helpers;

import Q0.h_2;

import c0.i_2;

import c8.J_2;

import app.ui.composables.EmptyStateComponent;

import q8.q_2;

import r8.s_2;
import r8.t_2;

import z.b_2;

// List item that shows the empty state with top padding.
final class ShareInviteLambda3 extends t_2 implements q_2 {
    public static final ShareInviteLambda3 INSTANCE = new ShareInviteLambda3();

    ShareInviteLambda3() {
        super(3);
    }

    public final void content(b_2 item, P.l_2 composer, int i) {
        s_2.f(item, "$this$item");
        // Same skip rule as the other list item: nothing changed and skipping allowed means only y
        // runs.
        if ((i & 81) != 16 || !composer.s()) {
            if (P.o_2.G()) {
                P.o_2.S(335371412, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-3.<anonymous> (ShareInviteActivity.kt:575)");
            }
            // Only the top padding is set to 96, through default mask 13; the other edges keep
            // their defaults.
            EmptyStateComponent.emptyState(2131952521, androidx.compose.foundation.layout.m_2.m(i_2.a_5, 0.0f, h_2.g(96), 0.0f, 0.0f, 13, null), null, null, false, composer, 54, 28);
            if (P.o_2.G()) {
                P.o_2.R();
                // Both paths return, so y is reached only from the skip branch.
                return;
            }
            return;
        }
        composer.y();
    }

    @Override
    public Object j(Object lazyItemScope, Object composer, Object num) {
        // The casts fail at runtime if the caller passes other argument types.
        content((b_2) lazyItemScope, (P.l_2) composer, ((Number) num).intValue());
        return J_2.a;
    }
}
