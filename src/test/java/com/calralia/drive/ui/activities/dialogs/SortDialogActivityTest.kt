package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SortDialogActivityTest {

    /** Picking the field of the current sort turns its direction; another field sorts ascending. */
    @Test
    fun pickedFieldGivesTheNewSortId() {
        assertEquals(-3, pick(current = 3, row = 2))
        assertEquals(3, pick(current = -3, row = 2))
        assertEquals(2, pick(current = -3, row = 1))
    }

    private fun pick(current: Int, row: Int): Int {
        val intent = Intent(RuntimeEnvironment.getApplication(), SortDialogActivity::class.java).putExtra("EXTRA_SORT_ID", current)
        val activity = Robolectric.buildActivity(SortDialogActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(abs(current) - 1, dialog.listView.checkedItemPosition)
        dialog.listView.performItemClick(dialog.listView.getChildAt(row), row, row.toLong())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getIntExtra("EXTRA_SORT_ID", 0)
    }
}
