@file:JvmName("ViewUtils")

package app.drive.util

import android.view.View
import app.sync2.ViewAnimator

/** Fades [view] to [alpha] over [duration] ms, then runs [then] (the work is ViewAnimator's). */
fun fadeOut(view: View, duration: Long, alpha: Float, then: (() -> Unit)?) = ViewAnimator.fadeOutThen(view, duration, alpha, then)

/** The Java form of the default arguments: bit 2 duration 120 ms, bit 4 alpha 0, bit 8 no [then]. */
fun `fadeOut$default`(view: View, duration: Long, alpha: Float, then: (() -> Unit)?, mask: Int, marker: Any?) =
    fadeOut(view, if (mask and 2 != 0) 120L else duration, if (mask and 4 != 0) 0f else alpha, if (mask and 8 != 0) null else then)
