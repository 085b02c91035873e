package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows [message] on [view] for [duration] (a Snackbar.LENGTH_* value); the caller dismisses it. */
fun createSnackbar(view: View, duration: Int, message: String): Snackbar =
    Snackbar.make(view, message, duration).apply { show() }
