package app.ui.helpers;

import A0.e_2;

import L.N0_2;
import L.S_2;

import P.R0_2;
import P.v1_2;

import Q0.h_2;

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
import y.L_2;
import y.b_2;

// Button content: a vertically centered row with leading space, icon, spacing, themed label and a filler.
final class ShareInviteLambda8 extends t_2 implements q_2 {
    public static final ShareInviteLambda8 INSTANCE = new ShareInviteLambda8();

    ShareInviteLambda8() {
        super(3);
    }

    public final void content(I_2 buttonScope, P.l_2 composer, int i) {
        s_2.f(buttonScope, "$this$OxButton");
        // Skips recomposition when neither argument changed (masked by 81) and the composer allows
        // skipping.
        if (((i & 81) != 16) || !composer.s()) {
            if (P.o_2.G()) {
                P.o_2.S(-1181565575, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-8.<anonymous> (ShareInviteActivity.kt:1140)");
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
            // An 8 leading gap indents the icon, the only layout difference from the otherwise
            // matching themed button.
            L_2.a(androidx.compose.foundation.layout.p_2.r(companion, h_2.g(8)), composer, 6);
            // The icon reuses the label string as its content description.
            L.L_2.a(e_2.d(2131231040, composer, 6), A0.h_2.a(2131952558, composer, 6), null, 0L, composer, 8, 12);
            L_2.a(androidx.compose.foundation.layout.p_2.r(companion, h_2.g(16)), composer, 6);
            // A theme text style is passed, so the default mask is 65534 rather than 131070.
            N0_2.b(A0.h_2.a(2131952558, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, S_2.a.c(composer, S_2.b).a(), composer, 0, 0, 65534);
            L_2.a(androidx.compose.foundation.layout.p_2.h(companion, 0.0f, 1, null), composer, 6);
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
