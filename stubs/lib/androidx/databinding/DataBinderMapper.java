// Stand-in for androidx.databinding:databinding-runtime (see ViewDataBinding): the mapper from a layout to its
// binding class, of which the data-binding compiler writes the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

/** Binds an inflated layout to the binding class generated for it. */
public abstract class DataBinderMapper {
    /** The binding of {@code view}, the root of layout {@code layoutId}; null if the layout is no data-binding layout. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
