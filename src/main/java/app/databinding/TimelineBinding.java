package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;
import com.calralia.drive.ui.widgets.ClearableEditText;

import databinding.BannerBinding;

/** View binding of layout fragment_timeline: the error banner, the filter bar with the search field, the list. */
public final class TimelineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BannerBinding content;
    public final View filters;
    public final ClearableEditText search;
    public final ImageButton searchButton;
    public final ImageButton rootFilterButton;
    public final ImageButton filterButton;
    public final ComposeView compose;
    public final ProgressBar loading;

    private TimelineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        content = BannerBinding.bind(rootView.findViewById(R.id.timeline_banner));
        filters = rootView.findViewById(R.id.timeline_filters);
        search = rootView.findViewById(R.id.timeline_search);
        searchButton = rootView.findViewById(R.id.timeline_search_button);
        rootFilterButton = rootView.findViewById(R.id.timeline_root_filter_button);
        filterButton = rootView.findViewById(R.id.timeline_filter_button);
        compose = rootView.findViewById(R.id.timeline_compose);
        loading = rootView.findViewById(R.id.timeline_loading);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimelineBinding inflate(LayoutInflater inflater) {
        return new TimelineBinding((LinearLayout) inflater.inflate(R.layout.fragment_timeline, null, false));
    }
}
