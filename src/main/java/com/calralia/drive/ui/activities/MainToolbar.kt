package com.calralia.drive.ui.activities

import android.view.ActionMode
import androidx.annotation.StringRes

/** The main screen's toolbar as its fragments use it: title and the action mode of a selection. */
interface MainToolbar {

    fun setTitle(@StringRes titleRes: Int)

    fun setTitle(title: CharSequence?)

    fun startActionMode(callback: ActionMode.Callback): ActionMode?

    fun invalidateActionMode()

    fun finishActionMode()

    fun isActionModeActive(): Boolean
}
