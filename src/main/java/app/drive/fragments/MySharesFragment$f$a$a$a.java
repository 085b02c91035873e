package app.drive.fragments;

import app.drive.util.UiUtils;
import app.drive.viewmodels.MySharesState;

import P.o_2;

import android.content.Context;

import c8.J_2;

import q8.q_2;

/**
 * Content of a nav destination. It reads the view model state here, so this destination recomposes
 * when that state changes.
 */
final class MySharesFragment$f$a$a$a extends r8.t_2 implements q_2 {
    final MySharesFragment fragment;

    MySharesFragment$f$a$a$a(MySharesFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    public final void invoke(z2.j_2 it, P.l_2 composer, int $changed) {
        r8.s_2.f(it, "it");
        if (o_2.G()) {
            o_2.S(509271663, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MySharesFragment.kt:173)");
        }
        MySharesState state = MySharesFragment.access$getViewModel(fragment).getState();
        Context context = fragment.L1();
        r8.s_2.e(context, "requireContext(...)");
        // The device's tablet flag is what gets passed in as isMacUser.
        MySharesFragment.access$MyShares(fragment, state, UiUtils.isTablet(context), composer, 520);
        if (o_2.G()) {
            o_2.R();
        }
    }

    @Override
    public Object j(Object arg0, Object arg1, Object arg2) {
        invoke((z2.j_2) arg0, (P.l_2) arg1, ((Number) arg2).intValue());
        return J_2.a;
    }
}
