@file:JvmName("ContextExtensions")

package utils

import android.content.Context
import androidx.annotation.AttrRes
import app.sync2.AnimationUtils
import app.sync2.ColorUtils

/** Whether the screen is a tablet's (smallest width 600 dp or more). */
fun isTablet(context: Context): Boolean = AnimationUtils.isTablet(context)

/** The colour of the theme attribute [attr]. */
fun Context.resolveColorAttr(@AttrRes attr: Int): Int = ColorUtils.getAttrColor(this, attr)
