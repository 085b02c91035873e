package com.calralia.drive.ui.activities;

import A0.e_2;
import A0.h_2;

import L.L_2;
import L.N0_2;
import L.S_2;

import P.R0_2;
import P.l_2;
import P.o_2;
import P.v1_2;
import P.w_2;

import c0.c_2;
import c0.i_2;

import invite.InviteMode;

import q8.p_2;
import q8.q_2;

import r8.s_2;
import r8.t_2;

import v0.D_2;
import v0.v_2;

import x0.g_2;

import y.H_2;
import y.I_2;
import y.J_2;
import y.b_2;

/**
 * Composable lambda for the confirm button's content, taking a row scope, a composer and a change
 * mask, so the arity passed to the superclass is 3.
 */
final class BottomSheetButtonContent extends t_2 implements q_2 {
    final InviteMode val$state;

    BottomSheetButtonContent(InviteMode mode) {
        super(3);
        this.val$state = mode;
    }

    public final void Content(I_2 $this$OxButton, l_2 composer, int changed) {
        s_2.f($this$OxButton, "$this$OxButton");
        // The change mask is 81 and expects 16, so the body is skipped only when the inputs are
        // unchanged and the composer allows skipping. Otherwise it recomposes fully.
        if ((changed & 81) == 16 && composer.s()) {
            composer.y();
            return;
        }
        if (o_2.G()) {
            o_2.S(1618231484, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.BottomSheetContent.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:806)");
        }
        c_2.c_3 verticalAlignment = c_2.a.g();
        InviteMode mode = this.val$state;
        composer.e(693286680);
        i_2.a_2 modifierCompanion = i_2.a_5;
        // Row layout: measure policy, node creation and content
        D_2 measurePolicy = H_2.a(b_2.a.e(), verticalAlignment, composer, 48);
        composer.e(-1323940314);
        int compositeKeyHash = P.i_2.a(composer, 0);
        w_2 currentCompositionLocalMap = composer.C();
        g_2.a_2 nodeFactory = g_2.m;
        q8.a_2 constructor = nodeFactory.a();
        q_2 content = v_2.a(modifierCompanion);
        // A layout node may only be emitted inside an applier. Without one, the check fails before
        // any node is inserted.
        if (composer.t() == null) {
            P.i_2.c();
        }
        composer.r();
        // When inserting, a new node is created from the factory. Otherwise the existing node is
        // reused and only its properties are updated.
        if (composer.l()) {
            composer.Q(constructor);
        } else {
            composer.E();
        }
        l_2 updater = v1_2.a(composer);
        v1_2.b(updater, measurePolicy, nodeFactory.c());
        v1_2.b(updater, currentCompositionLocalMap, nodeFactory.e());
        p_2 setCompositeKeyHash = nodeFactory.b();
        // The key hash is rewritten only on insert or when it differs from the stored value, which
        // avoids redundant updates on recomposition.
        if (updater.l() || !s_2.a(updater.f(), compositeKeyHash)) {
            updater.H(compositeKeyHash);
            updater.G(compositeKeyHash, setCompositeKeyHash);
        }
        content.j(R0_2.a(R0_2.b(composer)), composer, 0);
        composer.e(2058660585);
        J_2 rowScope = J_2.a;
        // The label depends on the mode: one string for an existing invite and another for a new
        // one. The icon stays the same.
        String text = h_2.a(mode.isExistingInvite() ? 2131952559 : 2131952515, composer, 0);
        L_2.a(e_2.d(2131231036, composer, 6), text, null, 0L, composer, 8, 12);
        // A fixed 16 dp gap sits between the icon and the label.
        y.L_2.a(androidx.compose.foundation.layout.p_2.r(modifierCompanion, Q0.h_2.g(16)), composer, 6);
        N0_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, S_2.a.c(composer, S_2.b).a(), composer, 0, 0, 65534);
        y.L_2.a(androidx.compose.foundation.layout.p_2.h(modifierCompanion, 0.0F, 1, null), composer, 6);
        // The end calls must mirror the start groups above in reverse order. A mismatch corrupts
        // the composer's group stack.
        composer.M();
        composer.N();
        composer.M();
        composer.M();
        if (o_2.G()) {
            o_2.R();
        }
    }

    @Override
    public Object j(Object obj, Object obj2, Object obj3) {
        Content((I_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return c8.J_2.a;
    }
}
