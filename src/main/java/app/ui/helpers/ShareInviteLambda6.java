package app.ui.helpers;

import A0.h_2;

import L.N0_2;

import c8.J_2;

import q8.p_2;

import r8.t_2;

// Plain text label.
final class ShareInviteLambda6 extends t_2 implements p_2 {
    public static final ShareInviteLambda6 INSTANCE = new ShareInviteLambda6();

    ShareInviteLambda6() {
        super(2);
    }

    public final void content(P.l_2 composer, int i) {
        // Bits 11 hold the composer change state; when unchanged and skipping is allowed, only y
        // runs.
        if ((i & 11) != 2 || !composer.s()) {
            if (P.o_2.G()) {
                P.o_2.S(-438207791, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-6.<anonymous> (ShareInviteActivity.kt:853)");
            }
            // Every optional text parameter is left at its default through mask 131070.
            N0_2.b(h_2.a(2131952518, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (P.o_2.G()) {
                P.o_2.R();
                return;
            }
            // Both paths return, so y is reached only from the skip branch.
            return;
        }
        composer.y();
    }

    @Override
    public Object t(Object composer, Object num) {
        // Arity 2 entry point; the casts fail at runtime on other argument types.
        content((P.l_2) composer, ((Number) num).intValue());
        return J_2.a;
    }
}
