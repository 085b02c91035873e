package app.drive.fragments;

import app.drive.components.Headers;

import A0.h_2;

import P.o_2;

import c8.J_2;

import q8.q_2;

final class MySharesFragment$b$a extends r8.t_2 implements q_2 {
    final MySharesFragment fragment;

    MySharesFragment$b$a(MySharesFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    public final void invoke(z.b_2 $this$stickyHeader, P.l_2 composer, int $changed) {
        r8.s_2.f($this$stickyHeader, "$this$stickyHeader");
        // The header is skipped only when its inputs are unchanged and the composer allows
        // skipping.
        if (($changed & 0x51) == 16 && composer.s()) {
            composer.y();
        } else {
            if (o_2.G()) {
                o_2.S(1120990619, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.MyShares.<anonymous>.<anonymous> (MySharesFragment.kt:220)");
            }
            // The header uses the fragment's shared item padding so that the header lines up with
            // the rows.
            Headers.SectionHeader(h_2.a(2131952255, composer, 6), MySharesFragment.access$getItemPadding(fragment), null,
                    2131231026, composer, 3072, 4);
            if (o_2.G()) {
                o_2.R();
            }
        }
    }

    @Override
    public Object j(Object arg0, Object arg1, Object arg2) {
        invoke((z.b_2) arg0, (P.l_2) arg1, ((Number) arg2).intValue());
        return J_2.a;
    }
}
