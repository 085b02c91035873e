@file:JvmName("ColorResources")

package app.ui.composables

import android.content.Context
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.color.MaterialColors

/** The colour the theme of [context] (the composition's by default) gives the attribute [attr]. */
@Composable
@JvmName("colorResource")
fun colorResource(context: Context? = null, @AttrRes attr: Int): Color =
    Color(MaterialColors.getColor(context ?: LocalContext.current, attr, "colorResource"))

/** The theme colour [attr] of the composition's context. */
@Composable
fun colorResource(@AttrRes attr: Int): Color = colorResource(null, attr)
