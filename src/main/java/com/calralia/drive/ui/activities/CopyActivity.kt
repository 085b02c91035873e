package com.calralia.drive.ui.activities

/** [MoveActivity] that copies the entries into the picked folder (the caller has checked the quota first). */
class CopyActivity : MoveActivity() {
    override val isCopy = true
}
