package com.calralia.drive.ui.activities

import invite.InviteMode
import invite.InviteState

/**
 * The main button of the role sheet: for an existing invite it closes the sheet (asking first when the chosen role
 * was not applied); for a new invite the chosen role becomes the invite's.
 */
internal class BottomSheetConfirmAction(
    private val activity: ShareInviteActivity,
    private val mode: InviteMode,
    private val state: InviteState,
) : () -> Unit {
    override fun invoke() {
        val viewModel = ShareInviteActivity.getViewModel(activity)
        if (mode.isExistingInvite()) {
            ShareInviteActivity.closeRoleSheet(activity)
        } else {
            viewModel.inviteRole = mode.role
            viewModel.discardChanges(false)
        }
    }
}
