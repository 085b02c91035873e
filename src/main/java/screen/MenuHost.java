package screen;

import com.google.android.material.appbar.MaterialToolbar;

/** A screen whose menu stands in its own toolbar. */
public abstract class MenuHost {
    public final Binding binding;

    protected MenuHost(Binding binding) {
        this.binding = binding;
    }

    /** The screen's views that hold the menu. */
    public static final class Binding {
        public final MaterialToolbar toolbar;

        public Binding(MaterialToolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
