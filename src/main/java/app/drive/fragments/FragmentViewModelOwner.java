package app.drive.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The owner of a fragment's view model: the fragment itself. */
final class FragmentViewModelOwner extends Lambda implements Function0 {
    final Fragment fragment;

    FragmentViewModelOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
