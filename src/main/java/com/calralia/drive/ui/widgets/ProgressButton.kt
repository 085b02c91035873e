package com.calralia.drive.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton

/** A button that shows a spinner in its place while its action runs. */
class ProgressButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val button = MaterialButton(context, attrs)
    private val progress = ProgressBar(context)

    init {
        button.id = NO_ID
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setProgressVisible(false)
    }

    override fun setOnClickListener(listener: OnClickListener?) = button.setOnClickListener(listener)

    override fun performClick(): Boolean = button.performClick()

    fun setProgressVisible(visible: Boolean) {
        progress.visibility = if (visible) VISIBLE else GONE
        button.isEnabled = !visible
    }
}
