package ui.fileinfo

import android.app.Activity
import app.bottomsheet.AppError

/** Errors that a screen shows its own way: a filter returning true keeps the error dialog away. */
object ErrorFilter {

    @JvmStatic
    val filters: MutableList<(AppError, Activity) -> Boolean> = ArrayList()

    @JvmStatic
    fun isHandled(error: AppError, activity: Activity): Boolean = filters.any { it(error, activity) }
}
