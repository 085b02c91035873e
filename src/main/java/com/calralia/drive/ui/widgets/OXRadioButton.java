/*
 * Radio button that reads a font style and weight from its own styled attributes and applies the
 * matching typeface from Fonts, with every constructor leading to the three-argument one.
 */
package com.calralia.drive.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.calralia.core.fonts.Fonts;

/**
 * A special radiobutton class which also loads a font.
 */
public class OXRadioButton extends AppCompatRadioButton {

    public OXRadioButton(Context context) {
        this(context, null);
    }

    public OXRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public OXRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyFontAttributes(attrs);
    }

    protected void applyFontAttributes(AttributeSet attrs) {
        // Index 0 is the style and index 1 the weight, each 0 when absent; if Fonts returns null,
        // the radio button keeps its inherited typeface.
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, com.calralia.drive.resources.Attributes.Styleable.OXRadioButton);
        int style = a.getInt(0, 0);
        int weight = a.getInt(1, 0);
        Typeface typeface = Fonts.getTypeface(this.getContext(), style, weight);
        if (typeface != null) {
            this.setTypeface(typeface);
        }
        a.recycle();
    }
}
