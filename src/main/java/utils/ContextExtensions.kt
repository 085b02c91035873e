@file:JvmName("ContextExtensions")

package utils

import android.content.Context
import app.sync2.AnimationUtils

/** Whether the screen is a tablet's (smallest width 600 dp or more). */
fun isTablet(context: Context): Boolean = AnimationUtils.isTablet(context)
