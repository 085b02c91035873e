/*
 * Auto-complete text field that applies a typeface chosen from two styleable attributes, and turns
 * single-character deletions from input methods into delete key events. The constructors chain to
 * the three-argument form, which reads the attributes once the superclass is set up.
 * onCreateInputConnection wraps each connection the superclass creates.
 */
package com.calralia.drive.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.calralia.core.font.TypefaceProvider;
import com.calralia.drive.resources.R;

public class OXAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public OXAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public OXAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform edit text style, so the view looks like a plain EditText unless
        // a style overrides it.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public OXAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    protected void applyAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OXAutoCompleteTextView);

        // The first two styleable attributes give the weight and style, each 0 when absent; a null
        // typeface from TypefaceProvider leaves the superclass's typeface in place.
        int fontWeight = ta.getInt(0, 0);
        int fontStyle = ta.getInt(1, 0);
        Typeface typeface = TypefaceProvider.getTypeface(getContext(), fontWeight, fontStyle);
        if (typeface != null) {
            setTypeface(typeface);
        }
        // The TypedArray has to be recycled once it has been read.
        ta.recycle();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true as mutable lets the wrapper's target be replaced later through setTarget.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteKeyInputConnection extends InputConnectionWrapper {

        DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single backspace arrives as deleteSurroundingText(1, 0); send it as a delete key press
            if (beforeLength == 1 && afterLength == 0) {
                this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                // Returning here without calling super keeps the character from being deleted
                // twice; every other pair of lengths goes to the wrapped connection.
                return true;
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

}
