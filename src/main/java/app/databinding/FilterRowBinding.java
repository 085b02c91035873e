package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout fragment_timeline_dialog_item: a root of the timeline's root filter. */
public final class FilterRowBinding implements ViewBinding {
    private final View rootView;
    public final CheckBox checkbox;
    public final TextView label;
    public final TextView hint;

    private FilterRowBinding(View rootView) {
        this.rootView = rootView;
        checkbox = rootView.findViewById(R.id.filter_checkbox);
        label = rootView.findViewById(R.id.filter_label);
        hint = rootView.findViewById(R.id.filter_hint);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FilterRowBinding bind(View view) {
        return new FilterRowBinding(view);
    }
}
