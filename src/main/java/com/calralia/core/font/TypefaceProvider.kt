package com.calralia.core.font

import android.content.Context
import android.graphics.Typeface
import com.calralia.core.fonts.Fonts

/** The widgets' typefaces by weight first, then style: the same choice as [Fonts]. */
object TypefaceProvider {
    @JvmStatic
    fun getTypeface(context: Context, weight: Int, style: Int): Typeface? = Fonts.getTypeface(context, style, weight)
}
