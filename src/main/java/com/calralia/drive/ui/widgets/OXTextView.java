/*
 * Text view that takes its typeface from a font style and weight, read from its styled attributes
 * when it is built or passed in later through loadTypeface.
 */
package com.calralia.drive.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calralia.core.fonts.Fonts;

/**
 * An OX-styled and simplified TextView class.
 *
 */
public class OXTextView extends AppCompatTextView {

    public OXTextView(Context context) {
        this(context, null);
    }

    public OXTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OXTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyFontAttributes(attrs);
    }

    /**
     * Public so that code can restyle a label created without attributes; a null result from Fonts
     * keeps the current typeface.
     */
    public void loadTypeface(int style, int weight) {
        Typeface typeface = Fonts.getTypeface(this.getContext(), style, weight);
        if (typeface != null) {
            this.setTypeface(typeface);
        }
    }

    protected void applyFontAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, com.calralia.drive.resources.Attributes.Styleable.OXTextView);
        // Index 0 is the style and index 1 the weight; both default to 0 when the attribute is
        // absent or the attribute set is null.
        int style = a.getInt(0, 0);
        int weight = a.getInt(1, 0);
        this.loadTypeface(style, weight);
        a.recycle();
    }
}
