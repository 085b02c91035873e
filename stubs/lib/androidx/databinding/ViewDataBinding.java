// Stand-in for androidx.databinding:databinding-runtime (Google's Maven repository only, not Maven Central): the base
// class of the generated data bindings, as far as the app uses it (the bound layout's root view).
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A generated binding of a data-binding layout; getRoot() is the layout's root view. */
public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
