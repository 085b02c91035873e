package com.calralia.drive.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calralia.core.widgets.ProgressRing;
import com.calralia.drive.vanilla.R;

/**
 * A button with an integrated {@link ProgressRing} for busy indication.
 *
 */
public class OXBusyButton extends FrameLayout {

    private final TextView label;
    private final ProgressRing progressRing;

    public OXBusyButton(Context context) {
        this(context, null);
    }

    public OXBusyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OXBusyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated and attached to this view first, so the label and progress ring
        // lookups below can find their children.
        inflate(context, R.layout.widget_busy_button, this);
        this.setFilterTouchesWhenObscured(true);
        this.label = (TextView) this.findViewById(R.id.widget_busy_btn_text);
        this.progressRing = (ProgressRing) this.findViewById(R.id.widget_busy_btn_progress);
        // The ring starts hidden and only setBusy(true) shows it.
        this.progressRing.setVisibility(View.GONE);
        // This runs after the children are bound, because applyAttributes writes to label and
        // progressRing.
        this.applyAttributes(attrs);
    }

    /**
     * An absent attribute reads as true, so a button left unmarked starts enabled.
     */
    private boolean readBoolean(AttributeSet attrs, int attr) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, new int[]{attr});
        boolean value = a.getBoolean(0, true);
        a.recycle();
        return value;
    }

    /**
     * An absent attribute reads as -1, and applyAttributes then leaves the label's gravity as it is.
     */
    private int readInt(AttributeSet attrs, int attr) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, new int[]{attr});
        int value = a.getInt(0, -1);
        a.recycle();
        return value;
    }

    /**
     * Returns null when the attribute is absent, and callers keep the current color in that case.
     */
    private ColorStateList readColorStateList(AttributeSet attrs, int attr) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, new int[]{attr});
        ColorStateList colors = a.getColorStateList(0);
        a.recycle();
        return colors;
    }

    private String readString(AttributeSet attrs, int attr) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, new int[]{attr});
        String text = a.getString(0);
        a.recycle();
        return text;
    }

    private Drawable readDrawable(AttributeSet attrs, int attr) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, new int[]{attr});
        Drawable dr = a.getDrawable(0);
        a.recycle();
        return dr;
    }

    /**
     * An absent attribute reads as -1.0f, which is cast to a padding of -1 px in applyAttributes.
     */
    private float readDimension(AttributeSet attrs, int attr) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, new int[]{attr});
        float dim = a.getDimension(0, -1.0f);
        a.recycle();
        return dim;
    }

    /**
     * Applies the standard text, drawable, gravity, color and enabled attributes to the label and progress ring.
     *
     * @param attrs The original attribute set
     */
    protected void applyAttributes(AttributeSet attrs) {
        final long start = System.currentTimeMillis();
        // Text is applied only when it is present, so a missing attribute leaves the layout's own
        // text unchanged.
        final String text = this.readString(attrs, android.R.attr.text);
        if (text != null) {
            this.setText(text);
        }
        final Drawable left = this.readDrawable(attrs, android.R.attr.drawableLeft);
        final Drawable top = this.readDrawable(attrs, android.R.attr.drawableTop);
        final Drawable bottom = this.readDrawable(attrs, android.R.attr.drawableBottom);
        final Drawable right = this.readDrawable(attrs, android.R.attr.drawableRight);
        final float padding = this.readDimension(attrs, android.R.attr.drawablePadding);
        final int gravity = this.readInt(attrs, android.R.attr.gravity);
        final boolean enabled = this.readBoolean(attrs, android.R.attr.enabled);
        // Drawables that are not set come back as null, and the label then shows no drawable on
        // that side.
        this.label.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        this.label.setCompoundDrawablePadding((int) padding);
        if (gravity != -1) {
            this.label.setGravity(gravity);
        }
        this.label.setEnabled(enabled);
        final ColorStateList colorText = this.readColorStateList(attrs, android.R.attr.textColor);
        if (colorText != null) {
            this.label.setTextColor(colorText);
        }
        // The enabled flag is set on the container, the label and the ring alike, so they start in
        // the same state.
        this.setEnabled(enabled);
        this.progressRing.setEnabled(enabled);
        // Reports in the debug log how long the attribute reads took; each one makes its own
        // styled-attribute lookup.
        final long elapsed = System.currentTimeMillis() - start;
        Log.d(this.getClass().getSimpleName(), "Took " + elapsed + "ms to set attributes");
    }

    /**
     * Sets the button state to "busy", i.e. the progress ring is shown.
     *
     * @param busy Whether the button is busy or not
     */
    public void setBusy(boolean busy) {
        // A busy button is disabled, and clearing busy enables it again, whatever enabled state it
        // had before.
        this.setEnabled(!busy);
        this.progressRing.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text of this button.
     *
     * @param resId The string resource to set the button text to
     */
    public void setText(int resId) {
        this.setText(this.getContext().getString(resId));
    }

    /**
     * Sets the text of this button.
     *
     * @param text The string to set the button text to
     */
    public void setText(String text) {
        this.label.setText(text);
    }
}
