package invite

import android.provider.ContactsContract
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import com.calralia.drive.OXDrive
import com.calralia.drive.model.Contact
import com.calralia.drive.model.entities.ItemPermission
import com.calralia.drive.net.responses.Contacts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import roles.ShareRole
import share.ShareContact
import share.ShareEntry

/**
 * The invite screen of one shared item (file or folder at [path] on the server): its recipients as the server holds
 * them, the contacts found for the search, the recipients picked for a new invite with their role and message, and
 * the permission being edited for one recipient. Every change of the recipients goes to the server as the item's
 * whole permission list.
 */
class ShareInviteViewModel : ViewModel() {
    var path: String? = null
        private set
    var isFolder by mutableStateOf(true)
        private set
    var recipients by mutableStateOf(emptyList<ShareContact>())
        private set
    var contactSuggestions by mutableStateOf(emptyList<Contact>())
        private set
    var selectedRecipients by mutableStateOf(emptyList<Contact>())
        private set
    private var query by mutableStateOf("")
    val searchQuery get() = query
    var inviteRole by mutableStateOf(ShareRole.VIEWER)
    /** The bits of a new invite with custom permissions ([inviteRole] CUSTOM). */
    var inviteBits by mutableStateOf(ShareRole.VIEWER.bits)
        private set
    var inviteMessage by mutableStateOf("")
    var isLoading by mutableStateOf(false)
        private set
    /** Whether the item's recipients have arrived once. */
    var isLoaded by mutableStateOf(false)
        private set
    var error by mutableStateOf<String?>(null)
        private set

    /** The recipient whose permission is being edited and the permission chosen so far. */
    var editedContact by mutableStateOf<ShareContact?>(null)
        private set
    var editedEntry by mutableStateOf<ShareEntry?>(null)
        internal set

    /** The confirm dialog on screen: title, message, button and what the button does. */
    var dialog by mutableStateOf<ConfirmDialog?>(null)
        private set

    /** Whether the recipients screen ("manageInvite") is the one on screen. */
    var isManageInviteEnabled by mutableStateOf(false)

    /** Whether the search looks through the device's contacts too (read contacts permission given). */
    var searchesDeviceContacts by mutableStateOf(false)
        private set

    val navigator = Navigator()
    val navigation get() = navigator
    val focusManager = FocusManager()

    /** Whether leaving now loses changes: a picked recipient, or a permission chosen but not applied. */
    val hasUnsavedChanges: Boolean
        get() = selectedRecipients.isNotEmpty() || editedEntry.let { it != null && it.bits != editedContact?.bits }

    /** The shared item's row: its name, icon and the folder it lies in. */
    val inviteItems: InviteItemData
        get() {
            val itemPath = path?.trimEnd('/') ?: ""
            val title = itemPath.substringAfterLast('/').ifEmpty { "/" }
            val icon = if (isFolder) com.calralia.drive.R.drawable.ic_file_folder else com.calralia.drive.R.drawable.ic_file_text
            return InviteItemData(title, icon, itemPath.substringBeforeLast('/', "").ifEmpty { "/" })
        }

    /** What the screens' lists and counts show. */
    val footerState: ShareInviteUiState
        get() = ShareInviteUiState(this)

    fun load(path: String) {
        this.path = path
        call { ExportQueue.read(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_GET, mapOf(ApiPaths.PATH_PARAM to path)) }
    }

    fun setSearchQuery(query: String) {
        this.query = query
        viewModelScope.launch {
            val response = ExportQueue.searchContacts(query)
            val found = ((response.result as? Contacts)?.contacts ?: emptyList()) + deviceContacts(query)
            if (query == this@ShareInviteViewModel.query) {
                contactSuggestions = found.filter { c -> recipients.none { it.id() == c.entityId } }
            }
        }
    }

    fun selectContact(contact: Contact) {
        if (selectedRecipients.none { it.entityId == contact.entityId }) {
            selectedRecipients = selectedRecipients + contact
        }
    }

    /** Searches the device's contacts too from now on (the read contacts permission is given). */
    fun enableDeviceContacts() {
        searchesDeviceContacts = true
        if (query.isNotEmpty()) setSearchQuery(query)
    }

    /** The device's contacts with a mail address whose name holds [query] (none unless [searchesDeviceContacts]). */
    private fun deviceContacts(query: String): List<Contact> {
        if (!searchesDeviceContacts || query.isEmpty()) return emptyList()
        val email = ContactsContract.CommonDataKinds.Email.ADDRESS
        val name = ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
        val found = mutableListOf<Contact>()
        OXDrive.getInstance().contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(ContactsContract.Contacts.LOOKUP_KEY, name, email), "$name LIKE ?", arrayOf("%$query%"), null)?.use {
            while (it.moveToNext()) {
                found += Contact.fromArray(arrayOf(it.getString(0), "0", null, null, it.getString(1), it.getString(2)))
            }
        }
        return found
    }

    /** Gives a new invite [role] with [bits] (the custom permission chosen for it); [mode] is the invite it is for. */
    fun updateInvite(mode: InviteMode, role: ShareRole, bits: Int) {
        if (mode.isExistingInvite()) return
        inviteRole = role
        inviteBits = bits
    }

    /** Asks whether to take every recipient's access away; confirmed, the item is shared with no one. */
    fun showInviteDialog(title: String, message: String, button: String) {
        showConfirmDialog(title, message, button) { send(emptyList()) {} }
    }

    /** Takes [id] off the recipients picked for the new invite. */
    fun unselectContact(id: Int) {
        selectedRecipients = selectedRecipients.filter { it.entityId != id }
    }

    /** The bits a new invite gives: the invite role's, or the custom ones chosen for it. */
    val newInviteBits: Int
        get() = if (inviteRole == ShareRole.CUSTOM) inviteBits else inviteRole.bits

    /** Invites the picked recipients with the invite role. */
    fun submitInvite() {
        val added = selectedRecipients.map { ShareContact(it.entityId, it.name, it.email, bits = newInviteBits) }
        send(recipients.filter { r -> added.none { it.id() == r.id() } } + added) {
            selectedRecipients = emptyList()
            inviteMessage = ""
            navigator.popBackStack()
        }
    }

    /** Starts editing the permission of [contact]. */
    fun editContact(contact: ShareContact) {
        editedContact = contact
        editedEntry = ShareEntry(contact.role, contact.bits, recipients.any { it.id() == contact.id() })
    }

    /** Gives recipient [id] the permission of [entry]. */
    fun updateShare(entry: ShareEntry, id: Int) {
        send(recipients.map { if (it.id() == id) it.copy(bits = entry.bits) else it }) { discardChanges(true) }
    }

    fun removeContact(id: Int) {
        send(recipients.filter { it.id() != id }) { discardChanges(true) }
    }

    /** Drops the permission being edited; [close] leaves its screen too. */
    fun discardChanges(close: Boolean) {
        editedEntry = editedContact?.let { ShareEntry(it.role, it.bits, true) }
        if (close) {
            editedContact = null
            editedEntry = null
            navigator.popBackStack("manageInvite")
        }
    }

    fun showConfirmDialog(title: String, message: String, button: String, onConfirm: () -> Unit) {
        dialog = ConfirmDialog(title, message, button) { dialog = null; onConfirm() }
    }

    fun dismissDialog() {
        dialog = null
    }

    private fun send(contacts: List<ShareContact>, done: () -> Unit) {
        val permissions = JsonArray()
        contacts.forEach {
            permissions.add(OXDrive.getInstance().gson.toJsonTree(ItemPermission(it.id(), it.name(), it.email(), it.bits)))
        }
        val item = JsonObject()
        item.add(if (isFolder) "permissions" else "object_permissions", permissions)
        val update = JsonObject()
        update.add(if (isFolder) "folder" else "file", item)
        if (inviteMessage.isNotEmpty()) {
            val notification = JsonObject()
            notification.addProperty("message", inviteMessage)
            update.add("notification", notification)
        }
        call(done) { ExportQueue.update(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_UPDATE, path!!, update) }
    }

    private fun call(done: () -> Unit = {}, request: suspend () -> app.network.ApiResponse) {
        isLoading = true
        viewModelScope.launch {
            val response = request()
            isLoading = false
            val data = (response.result as? JsonReply)?.data?.asJsonObject
            if (data == null) {
                error = response.error?.let { it.error ?: it.message ?: it.code } ?: ""
                return@launch
            }
            error = null
            read(data)
            isLoaded = true
            done()
        }
    }

    /** Takes the recipients of an item as the server sends it. */
    private fun read(item: JsonObject) {
        isFolder = !item.has("size")
        val permissions = item.getAsJsonArray(if (isFolder) "permissions" else "object_permissions") ?: JsonArray()
        recipients = permissions.map { OXDrive.getInstance().gson.fromJson(it, ItemPermission::class.java) }
            .filter { it.hasEntity() }
            .map { ShareContact(it.entity, it.displayName ?: it.emailAddress ?: "", it.emailAddress, group = it.isGroup, bits = it.bits) }
    }

    class ConfirmDialog(val title: String, val message: String, val button: String, val onConfirm: () -> Unit)

    /** Moves between the screens of the invite flow (routes "manageInvite", "newInvite", "tabletPermissions"…). */
    class Navigator {
        var controller: NavController? = null

        fun navigate(route: String) {
            controller?.navigate(route)
        }

        fun popBackStack() {
            controller?.popBackStack()
        }

        /** Goes back to [route], dropping the screens above it. */
        fun popBackStack(route: String) {
            controller?.popBackStack(route, false)
        }
    }

    /** The focus targets of the screen by key ("message"…). */
    class FocusManager {
        val requesters = mutableMapOf<String, FocusRequester>()

        fun requestFocus(key: String) {
            requesters[key]?.requestFocus()
        }
    }
}
