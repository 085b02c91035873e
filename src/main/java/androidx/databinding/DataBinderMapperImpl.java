package androidx.databinding;

import android.view.View;

import com.calralia.drive.bindings.settings.AboutBinding;
import com.calralia.drive.vanilla.R;

/** The app's data-binding layouts and their binding classes (what the data-binding compiler writes in a build with it). */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_settings_about) {
            return AboutBinding.bind(view);
        }
        return null;
    }
}
