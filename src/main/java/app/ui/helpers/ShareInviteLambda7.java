package app.ui.helpers;

import A0.e_2;
import A0.h_2;

import L.L_2;
import L.N0_2;

import P.R0_2;
import P.v1_2;

import c0.c_2;
import c0.i_2;

import q8.a_2;
import q8.p_2;
import q8.q_2;

import r8.s_2;
import r8.t_2;

import v0.D_2;

import x0.g_2;

import y.H_2;
import y.I_2;
import y.J_2;
import y.b_2;

// Button content: a vertically centered row with icon, spacing, label and a filler.
final class ShareInviteLambda7 extends t_2 implements q_2 {
    public static final ShareInviteLambda7 INSTANCE = new ShareInviteLambda7();

    ShareInviteLambda7() {
        super(3);
    }

    public final void content(I_2 buttonScope, P.l_2 composer, int i) {
        s_2.f(buttonScope, "$this$OxButton");
        // Skips recomposition when neither argument changed (masked by 81) and the composer allows
        // skipping.
        if (((i & 81) != 16) || !composer.s()) {
            if (P.o_2.G()) {
                P.o_2.S(1286432326, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-7.<anonymous> (ShareInviteActivity.kt:865)");
            }
            i_2.a_2 companion = i_2.a_5;
            c_2.c_3 vertical = c_2.a.g();
            // Opens a group; each e must be matched by one of the closing M calls at the end, in
            // reverse order.
            composer.e(693286680);
            D_2 rowMeasurePolicy = H_2.a(b_2.a.e(), vertical, composer, 48);
            composer.e(-1323940314);
            int currentCompositeKeyHash = P.i_2.a(composer, 0);
            P.w_2 currentCompositionLocalMap = composer.C();
            g_2.a_2 companion2 = g_2.m;
            a_2 constructor = companion2.a();
            q_2 materializerOf = v0.v_2.a(companion);
            // A layout node can only be emitted inside a composer with an applier, so it fails
            // fast otherwise.
            if (composer.t() == null) {
                P.i_2.c();
            }
            composer.r();
            // On first composition the node is created through the constructor; later it reuses
            // the existing node.
            if (composer.l()) {
                composer.Q(constructor);
            } else {
                composer.E();
            }
            P.l_2 nodeComposer = v1_2.a(composer);
            v1_2.b(nodeComposer, rowMeasurePolicy, companion2.c());
            v1_2.b(nodeComposer, currentCompositionLocalMap, companion2.e());
            p_2 setCompositeKeyHash = companion2.b();
            // The key hash is written only when inserting or when it differs, so unchanged nodes
            // are not updated again.
            if (nodeComposer.l() || !s_2.a(nodeComposer.f(), currentCompositeKeyHash)) {
                nodeComposer.H(currentCompositeKeyHash);
                nodeComposer.G(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.j(R0_2.a(R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            J_2 slotMarker = J_2.a;
            // The icon reuses the label string as its content description.
            L_2.a(e_2.d(2131231011, composer, 6), h_2.a(2131952517, composer, 6), null, 0L, composer, 8, 12);
            // A fixed 16 gap separates the icon from the label.
            y.L_2.a(androidx.compose.foundation.layout.p_2.r(companion, Q0.h_2.g(16)), composer, 6);
            N0_2.b(h_2.a(2131952517, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            // Width fill with fraction 1 pushes the icon and label to the start.
            y.L_2.a(androidx.compose.foundation.layout.p_2.h(companion, 0.0f, 1, null), composer, 6);
            // These closing calls mirror the three e groups and the node opened by r; their order
            // must stay as written.
            composer.M();
            composer.N();
            composer.M();
            composer.M();
            if (P.o_2.G()) {
                P.o_2.R();
                return;
            }
            return;
        }
        composer.y();
    }

    @Override
    public Object j(Object rowScope, Object composer, Object num) {
        content((I_2) rowScope, (P.l_2) composer, ((Number) num).intValue());
        return c8.J_2.a;
    }
}
