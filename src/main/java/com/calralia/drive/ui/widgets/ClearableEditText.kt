package com.calralia.drive.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.calralia.drive.R

/** A text field with a clear button at its end while it holds text; clearing tells [onTextClearedListener]. */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextClearedListener {
        fun onTextCleared()
    }

    var onTextClearedListener: OnTextClearedListener? = null

    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_banner_close_small)

    init {
        showClearIcon()
        doAfterTextChanged { showClearIcon() }
    }

    private fun showClearIcon() {
        val icon = if (text.isNullOrEmpty()) null else clearIcon
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }

    /** Clears the text and tells the listener. */
    fun clear() {
        setText("")
        onTextClearedListener?.onTextCleared()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP && event.x >= width - paddingEnd - icon.intrinsicWidth) {
            clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
