package app.ui.helpers;

import c8.J_2;

import app.ui.composables.EmptyStateComponent;

import q8.q_2;

import r8.s_2;
import r8.t_2;

import z2.j_2;

// Content that shows the default empty state.
final class ShareInviteLambda1 extends t_2 implements q_2 {
    /**
     * Stateless, so one shared instance serves every call site.
     */
    public static final ShareInviteLambda1 INSTANCE = new ShareInviteLambda1();

    ShareInviteLambda1() {
        // Arity 3 matches the three arguments passed through j.
        super(3);
    }

    public final void content(j_2 it, P.l_2 composer, int i) {
        s_2.f(it, "it");
        // Trace markers run only when composition tracing is on, and each S is closed by the
        // matching R below.
        if (P.o_2.G()) {
            P.o_2.S(-2139682256, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-1.<anonymous> (ShareInviteActivity.kt:342)");
        }
        EmptyStateComponent.emptyStateDefault(null, composer, 0, 1);
        if (P.o_2.G()) {
            P.o_2.R();
        }
    }

    @Override
    public Object j(Object it, Object composer, Object num) {
        // Generic entry point; the casts fail at runtime if the caller passes other types.
        content((j_2) it, (P.l_2) composer, ((Number) num).intValue());
        return J_2.a;
    }
}
