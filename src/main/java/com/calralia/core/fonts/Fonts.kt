package com.calralia.core.fonts

import android.content.Context
import android.graphics.Typeface
import android.os.Build

/** Typefaces of the app's widgets: the system font in the given style (Typeface.BOLD, ITALIC...) and weight. */
object Fonts {
    /** Null when neither style nor weight is set: the widget keeps its font. */
    @JvmStatic
    fun getTypeface(context: Context, style: Int, weight: Int): Typeface? = when {
        weight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            Typeface.create(Typeface.DEFAULT, weight, style and Typeface.ITALIC != 0)
        style != 0 -> Typeface.create(Typeface.DEFAULT, style)
        else -> null
    }
}
