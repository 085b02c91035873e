package app.drive.fragments;

import N.e_2;

import P.o_2;
import P.v1_2;

import androidx.compose.foundation.layout.d_2;
import androidx.compose.foundation.layout.f_2;

import c0.i_2;

import c8.J_2;

import q8.q_2;

import x0.g_2;

/**
 * Scaffold body. A Box fills the scaffold padding and connects nested scroll to the refresh state.
 * It holds the nav host, with the refresh indicator on top.
 */
final class MySharesFragment$f$a extends r8.t_2 implements q_2 {
    final e_2 refreshState;
    final z2.v_2 navController;
    final MySharesFragment fragment;

    MySharesFragment$f$a(e_2 refreshState, z2.v_2 navController, MySharesFragment fragment) {
        super(3);
        this.refreshState = refreshState;
        this.navController = navController;
        this.fragment = fragment;
    }

    public final void invoke(y.A_2 padding, P.l_2 composer, int $changed) {
        r8.s_2.f(padding, "padding");
        // When the caller has not yet given the stability bits for padding, they are computed
        // here: 4 means changed and 2 means unchanged.
        if (($changed & 0xe) == 0) {
            $changed |= composer.P(padding) ? 4 : 2;
        }
        if (($changed & 0x5b) == 18 && composer.s()) {
            composer.y();
        } else {
            if (o_2.G()) {
                o_2.S(-1554025863, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Screen.<anonymous>.<anonymous> (MySharesFragment.kt:162)");
            }
            i_2.a_2 modifierCompanion = i_2.a_5;
            // The nested-scroll connection comes first, so list over-scroll drives the
            // pull-to-refresh gesture before the padding is applied.
            i_2 modifier = androidx.compose.foundation.layout.m_2.h(androidx.compose.ui.input.nestedscroll.a_2.b(modifierCompanion, this.refreshState.g(), null, 2, null), padding);
            z2.v_2 navController = this.navController;
            e_2 refreshState = this.refreshState;
            MySharesFragment fragment = this.fragment;
            composer.e(733328855);
            c0.c_2.a_2 alignment = c0.c_2.a;
            v0.D_2 boxMeasurePolicy = d_2.g(alignment.l(), false, composer, 0);
            composer.e(-1323940314);
            int compositionLocalMap = P.i_2.a(composer, 0);
            P.w_2 currentCompositionLocalMap = composer.C();
            g_2.a_2 node = g_2.m;
            q8.a_2 constructor = node.a();
            q_2 materializer = v0.v_2.a(modifier);
            // Every e, r and Q/E call opened here is closed by the matching M and N calls at the
            // end. Adding or removing one unbalances the composer's groups.
            if (composer.t() == null) {
                P.i_2.c();
            }
            composer.r();
            if (composer.l()) {
                composer.Q(constructor);
            } else {
                composer.E();
            }
            P.l_2 inner = v1_2.a(composer);
            v1_2.b(inner, boxMeasurePolicy, node.c());
            v1_2.b(inner, currentCompositionLocalMap, node.e());
            q8.p_2 setCompositeKeyHash = node.b();
            // The composite key hash is rewritten only on insertion or when the stored value
            // differs.
            if (inner.l() || !r8.s_2.a(inner.f(), compositionLocalMap)) {
                inner.H(compositionLocalMap);
                inner.G(compositionLocalMap, setCompositeKeyHash);
            }
            materializer.j(P.R0_2.a(P.R0_2.b(composer)), composer, 0);
            composer.e(2058660585);
            y.c_2 boxScope = f_2.a;
            // The nav host starts at "loading". The listener in Navigation reveals the view only
            // after a content destination is reached.
            A2.j_2.a(navController, "loading", null, null, new MySharesFragment$f$a$a(fragment), composer, 56, 12);
            // The indicator is emitted after the nav host so it draws above it, aligned to the top
            // centre of the Box.
            N.d_2.d(refreshState, boxScope.b(modifierCompanion, alignment.k()), null, null, 0L, 0L, composer, 0, 60);
            composer.M();
            composer.N();
            composer.M();
            composer.M();
            if (o_2.G()) {
                o_2.R();
            }
        }
    }

    @Override
    public Object j(Object arg0, Object arg1, Object arg2) {
        invoke((y.A_2) arg0, (P.l_2) arg1, ((Number) arg2).intValue());
        return J_2.a;
    }
}
