/*
 * Builds a navigation menu entry in code, as a frame holding an optional divider and one text
 * label configured from styled attributes at construction. loadAttributes opens the array and
 * applyStyle reads it and adds the children. The normal and selected typefaces are resolved once
 * and kept in fields, so setSelected can swap them without reading attributes again.
 */
package com.calralia.drive.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.calralia.core.fonts.Fonts;
import com.calralia.drive.vanilla.R;

/**
 * Displays a navigation menu item with an optional divider.
 *
 */
public class OXNavigationItem extends FrameLayout {

    /**
     * Created directly rather than inflated, so it has no XML attributes of its own; all of its
     * styling comes from applyStyle.
     */
    private final OXTextView label;

    /**
     * The label starts with this typeface and returns to it whenever the item is deselected.
     */
    private Typeface normalTypeface;
    private Typeface selectedTypeface;

    public OXNavigationItem(Context context) {
        this(context, null);
    }

    public OXNavigationItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OXNavigationItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.label = new OXTextView(context);
        this.loadAttributes(attrs);
    }

    /**
     * The divider spans the full width and is pinned to the top edge; it is added before the
     * label, so the label draws above it in the frame.
     */
    private void addDivider() {
        View divider = new View(this.getContext());
        divider.setBackgroundResource(R.drawable.divider_navigation_menu);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        this.addView(divider, params);
    }

    private void applyStyle(TypedArray a) {
        // Index 15 is the divider flag and defaults to true, so an item shows a divider unless the
        // attribute switches it off.
        boolean hasDivider = a.getBoolean(15, true);
        if (hasDivider) {
            this.addDivider();
        }

        String text = a.getString(9);

        this.label.setText(text);

        int fontStyle = a.getInt(7, 0);
        int fontWeight = a.getInt(8, 0);
        this.normalTypeface = Fonts.getTypeface(this.getContext(), fontStyle, fontWeight);

        int activeFontStyle = a.getInt(0, 0);
        int activeFontWeight = a.getInt(1, 0);
        this.selectedTypeface = Fonts.getTypeface(this.getContext(), activeFontStyle, activeFontWeight);

        ColorStateList textColor;
        // In the layout editor preview, plain black replaces the themed color list.
        if (!this.isInEditMode()) {
            textColor = a.getColorStateList(10);
            this.label.setTextColor(textColor);
        } else {
            this.label.setTextColor(Color.BLACK);
        }

        int padding = a.getDimensionPixelOffset(4, 0);
        this.label.setCompoundDrawablePadding(padding);

        Drawable drawableStart = a.getDrawable(3);
        Drawable drawableBottom = a.getDrawable(6);
        Drawable drawableEnd = a.getDrawable(5);
        Drawable drawableTop = a.getDrawable(2);

        this.label.setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableBottom, drawableEnd, drawableTop);

        int paddingStart = a.getDimensionPixelOffset(11, 0);
        int paddingTop = a.getDimensionPixelOffset(13, 0);
        int paddingEnd = a.getDimensionPixelOffset(12, 0);
        int paddingBottom = a.getDimensionPixelOffset(14, 0);
        this.label.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        this.label.setGravity(Gravity.CENTER_VERTICAL);
        this.label.setTypeface(this.normalTypeface);
        this.addView(this.label);
    }

    /**
     * A TypedArray can't be read once it is recycled, so applyStyle has to finish every read
     * before this method recycles it.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, com.calralia.drive.resources.Attributes.Styleable.OXNavigationItem);
        this.applyStyle(a);
        a.recycle();
    }

    /**
     * Selection swaps the label's typeface and passes the selected state on to the label so its
     * color list can react, and then updates this view's own state.
     */
    @Override
    public void setSelected(boolean selected) {
        // switch between the selected and the normal typeface
        Typeface tf = selected
                ? this.selectedTypeface
                : this.normalTypeface;
        this.label.setTypeface(tf);
        this.label.setSelected(selected);
        super.setSelected(selected);
    }
}
