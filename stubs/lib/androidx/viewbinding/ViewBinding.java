// Stand-in for androidx.databinding:viewbinding (Google's Maven repository only, not Maven Central): the one
// interface of that library, as the generated bindings implement it.
package androidx.viewbinding;

import android.view.View;

/** A class that binds a layout's views; getRoot() is the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
