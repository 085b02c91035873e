package utils

import android.content.Context
import androidx.annotation.AttrRes
import app.sync2.ColorUtils

/** The colour of the theme attribute [attr]. */
fun Context.resolveColorAttr(@AttrRes attr: Int): Int = ColorUtils.getAttrColor(this, attr)
