package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calralia.drive.R
import kotlin.math.abs

/**
 * Picks the sort of a list. A sort id names the field by its absolute value (1 name, 2 size, 3 last modified,
 * 4 created, 5 type) and the direction by its sign (ascending when positive). The current id comes in as
 * EXTRA_SORT_ID; picking its field again turns the direction, another field starts ascending. The new id goes
 * back as EXTRA_SORT_ID with RESULT_OK.
 */
class SortDialogActivity : BaseDialogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val current = intent.getIntExtra(EXTRA_SORT_ID, 1)
        val labels = FIELDS.map { getString(it) }.toTypedArray()
        buildDialog {
            setTitle(R.string.sort_title)
                .setSingleChoiceItems(labels, abs(current) - 1) { _, which -> onPicked(current, which + 1) }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }.show()
    }

    private fun onPicked(current: Int, field: Int) {
        val sortId = if (field == abs(current)) -current else field
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SORT_ID, sortId))
        finish()
    }

    companion object {
        const val EXTRA_SORT_ID = "EXTRA_SORT_ID"

        private val FIELDS = listOf(
            R.string.sort_option_name,
            R.string.sort_option_size,
            R.string.sort_option_lastModifiedDate,
            R.string.sort_option_creationDate,
            R.string.sort_option_type,
        )
    }
}
