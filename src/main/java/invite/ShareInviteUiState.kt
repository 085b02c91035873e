package invite

import com.calralia.drive.model.Contact
import share.ShareContact

/** What the invite screens count, as the view model holds it: the item's recipients, and those picked for a new invite. */
class ShareInviteUiState(private val viewModel: ShareInviteViewModel) {
    val manageInvites: List<ShareContact>
        get() = viewModel.recipients
    val recipients: List<Contact>
        get() = viewModel.selectedRecipients
    val isLoading: Boolean
        get() = viewModel.isLoading
    /** Whether the recipients can be changed now: not while a change is on its way to the server. */
    val isEditable: Boolean
        get() = !viewModel.isLoading
}
