package com.calralia.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The round, endless busy indicator of the app's buttons. */
public class ProgressRing extends ProgressBar {

    public ProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
    }
}
