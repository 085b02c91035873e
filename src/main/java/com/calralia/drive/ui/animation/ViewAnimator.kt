package com.calralia.drive.ui.animation

import android.view.View

/** Fades views in and out. */
object ViewAnimator {
    private const val DURATION = 200L

    @JvmStatic
    fun show(view: View) {
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(DURATION).withEndAction(null)
    }

    @JvmStatic
    fun hide(view: View) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { view.visibility = View.GONE }
    }
}
