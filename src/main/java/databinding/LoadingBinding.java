package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The loading indicator a dialog layout includes (id loading). */
public final class LoadingBinding implements ViewBinding {
    public final View loading;

    LoadingBinding(View loading) {
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return loading;
    }
}
