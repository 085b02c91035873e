package com.calralia.drive.resources;

import com.calralia.drive.R;

/** The attribute sets the app's own widgets read from their layout attributes. */
public final class Attributes {
    private Attributes() {
    }

    public static final class Styleable {
        /** Index 0 the font style, index 1 the font weight. */
        public static final int[] OXTextView = R.styleable.OXTextView;
        public static final int[] OXEditText = R.styleable.OXEditText;
        public static final int[] OXRadioButton = R.styleable.OXRadioButton;
        public static final int[] OXSwitch = R.styleable.OXSwitch;
        /** Indexes as OXNavigationItem reads them: active style and weight, drawables, style, weight, text... */
        public static final int[] OXNavigationItem = R.styleable.OXNavigationItem;

        private Styleable() {
        }
    }
}
