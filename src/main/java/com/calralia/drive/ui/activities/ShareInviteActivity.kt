package com.calralia.drive.ui.activities

import android.Manifest
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.calralia.drive.R
import app.files.FileInfo
import app.ui.composables.ItemActions
import app.ui.composables.ItemShape
import app.util.PermissionRequest
import app.ui.helpers.ShareInviteContents
import components.FocusState
import components.OxModalBottomSheetLayout
import components.SheetState
import com.calralia.drive.model.Contact
import db.runQuery
import invite.InviteItemData
import invite.InviteMode
import invite.InviteRecipientItem
import invite.InviteState
import invite.ShareInviteUiState
import invite.ShareInviteViewModel
import roles.ShareRole
import share.ShareContact
import utils.isTablet

/**
 * Invites people to a file or folder and manages its recipients ("manageInvite": the recipients and their roles;
 * "newInvite": search contacts, pick recipients, role and message, submit; "tabletPermissions": the role of one
 * recipient, remove or update: on phones the role sheet over "manageInvite" does it). Extra FILE_INFO_ID is the
 * local id of the item; leaving with unsaved changes asks first. The recipient search looks through the device's
 * contacts too once the read contacts permission is given.
 */
class ShareInviteActivity : ComponentActivity() {
    private val viewModel: ShareInviteViewModel by viewModels()

    /** Asked for from the new invite's recipient search. */
    lateinit var readContactPermission: PermissionRequest

    /** The phone role sheet the recipients screen opens. */
    private var roleSheet: SheetState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        readContactPermission = PermissionRequest(this, Manifest.permission.READ_CONTACTS,
            PermissionRequest.Factory.create(this) { readContactPermission },
            ContactPermissionResultHandler(this) as (PermissionRequest, PermissionRequest.Result) -> Unit)
        val item = runQuery { get(intent.getIntExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", -1)) }
        if (viewModel.path == null && item != null) {
            viewModel.load(serverPathOf(item))
        }
        setContent { MaterialTheme { Screen() } }
    }

    @Composable
    private fun Screen() {
        val navController = rememberNavController()
        viewModel.navigator.controller = navController
        val roleSheet = SheetState.rememberSheetState()
        this.roleSheet = roleSheet
        // A tap on a recipient picked for the new invite takes it off again.
        val pickedActions = remember { ItemActions({ viewModel.unselectContact(it.id()) }) }
        DisposableEffect(navController) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                ManageInviteToggleAction(destination, this@ShareInviteActivity).invoke()
            }
            navController.addOnDestinationChangedListener(listener)
            onDispose { navController.removeOnDestinationChangedListener(listener) }
        }
        Column(Modifier.padding(16.dp)) {
            viewModel.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            NavHost(navController, "loading") {
                composable("loading") { ShareInviteContents.Loading(it) }
                composable("manageInvite") { ScreenFooterItem(this@ShareInviteActivity, navController).invoke(it, currentComposer, 0) }
                composable("newInvite") {
                    ScreenContentItem(this@ShareInviteActivity, navController, pickedActions).invoke(it, currentComposer, 0)
                }
                composable("tabletPermissions") { TabletPermissionScreen() }
                composable("customPermissions") {
                    // Leaving the screen: chosen bits are applied, or the dialog asks whether to drop them.
                    BackHandler { ManageInviteClickAction(InviteState(viewModel), navController, this@ShareInviteActivity).invoke() }
                    CustomPermissionsScreen()
                }
            }
        }
        LaunchedEffect(viewModel.isLoaded) {
            if (viewModel.isLoaded) navController.navigate("manageInvite") { popUpTo("loading") { inclusive = true } }
        }
        RoleSheet(roleSheet)
        // After the NavHost, so that it comes before the NavHost's own back handling.
        BackHandler(viewModel.hasUnsavedChanges) { confirmDiscard() }
        viewModel.dialog?.let {
            AlertDialog(
                onDismissRequest = { viewModel.dismissDialog() },
                title = { Text(it.title) },
                text = { Text(it.message) },
                confirmButton = { TextButton(it.onConfirm) { Text(it.button) } },
                dismissButton = { TextButton({ viewModel.dismissDialog() }) { Text(stringResource(android.R.string.cancel)) } },
            )
        }
    }

    /** Opens the role of [contact]: the tablet permission screen, or on phones the role sheet. */
    private fun editRecipient(contact: ShareContact) {
        viewModel.editContact(contact)
        if (isTablet(this)) viewModel.navigator.navigate("tabletPermissions") else roleSheet?.show()
    }

    /** Searches the device's contacts too once allowed; else tells why it is asked for, or where to allow it. */
    fun handleContactPermissionResult(permission: PermissionRequest, result: PermissionRequest.Result) {
        when {
            result.isGranted() -> viewModel.enableDeviceContacts()
            result.shouldShowRationale() -> permission.showRationale()
            else -> permission.showSettingsHint()
        }
    }

    private fun confirmDiscard() {
        viewModel.showConfirmDialog(
            getString(R.string.share_invite_discard_title), getString(R.string.share_invite_discard_message),
            getString(R.string.share_invite_discard_button),
        ) {
            if (viewModel.editedContact != null) viewModel.discardChanges(true) else finish()
        }
    }

    /** The role sheet of phones: the roles of the recipient being edited, remove, update, custom permissions. */
    @Composable
    private fun RoleSheet(sheet: SheetState) {
        val entry = viewModel.editedEntry
        if (!sheet.showActions.value || viewModel.editedContact == null || entry == null) return
        val focusRequester = remember { FocusRequester() }
        val focusState = remember { FocusState() }
        OxModalBottomSheetLayout(sheet, content = {
            BottomSheetContent(InviteState(viewModel), InviteMode.of(entry), this@ShareInviteActivity, focusRequester, focusState)
                .invoke(currentComposer, 0)
            // Custom permissions, for people (a group gets the viewer or reviewer role only): their own screen.
            if (!InviteState(viewModel).isRestricted) {
                TextButton({ sheet.hide(); BottomSheetCustomPermissionsOpener(this@ShareInviteActivity).invoke() }) {
                    Text(stringResource(R.string.share_role_custom))
                }
            }
        }, onShown = {})
    }

    @Composable
    private fun TabletPermissionScreen() {
        val contact = viewModel.editedContact ?: return
        val entry = viewModel.editedEntry ?: return
        // The rows show the role being chosen: the contact as it would be with the entry's bits.
        TabletPermissionContent(contact.copy(bits = entry.bits), entry, this@ShareInviteActivity).invoke(currentComposer, 0)
    }

    /** The permission bits of the recipient being edited, section by section, and the button that applies them. */
    @Composable
    private fun CustomPermissionsScreen() {
        val contact = viewModel.editedContact ?: return
        val entry = viewModel.editedEntry ?: return
        Column {
            CustomPermissionScreen(InviteState(viewModel), this@ShareInviteActivity).invoke(currentComposer, 0)
            Button(ShareUpdater(this@ShareInviteActivity, entry, contact)::invoke, enabled = contact.isEnabled()) {
                PermissionsButtonContent(entry).invoke(this, currentComposer, 0)
            }
        }
    }

    @Composable
    internal fun RoleRow(role: ShareRole, selected: Boolean, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            RadioButton(selected, onClick)
            Text(stringResource(roleLabel(role)), Modifier.padding(top = 12.dp))
        }
    }

    companion object {
        /**
         * The recipients screen: the shared item with the row that opens a new invite, the recipients with their
         * roles (a tap opens the role), and the button that takes everyone's access away.
         */
        @JvmStatic
        @Composable
        fun ManageInviteScreen(activity: ShareInviteActivity, navController: NavHostController, uiState: ShareInviteUiState) {
            val actions = remember { ItemActions({ activity.editRecipient(it as ShareContact) }) }
            val recipients = uiState.manageInvites
            LazyColumn {
                item { ManageInviteItem(activity.viewModel.inviteItems, uiState, activity).invoke(this, currentComposer, 0) }
                item { ManageInviteCountLabel(uiState, activity).invoke(this, currentComposer, 0) }
                if (recipients.isEmpty()) item { ShareInviteContents.NoRecipients(this) }
                items(recipients.size) { ManageInviteItemsIndexed(recipients, uiState, activity, actions).invoke(this, it, currentComposer, 0) }
                if (recipients.isNotEmpty()) item { ManageInviteButtonItem(activity).invoke(this, currentComposer, 0) }
            }
        }

        /**
         * The new invite: the shared item, the recipient search with the contacts found ([contactSuggestions]), the
         * message row, the recipients picked ([selectedRecipients], a tap takes one off through [itemActions]), the
         * role they get and the button that invites them. [manageInviteEnabled]: whether the recipients screen is
         * the one on screen (it is not while this one is).
         */
        @JvmStatic
        @Composable
        fun NewInviteScreen(
            activity: ShareInviteActivity, navController: NavHostController, inviteItems: InviteItemData,
            contactSuggestions: List<Contact>, selectedRecipients: List<Contact>, inviteMessage: String,
            itemActions: ItemActions, manageInviteEnabled: Boolean,
        ) {
            val viewModel = activity.viewModel
            val uiState = ShareInviteUiState(viewModel)
            val message = remember { FocusRequester() }
            viewModel.focusManager.requesters["message"] = message
            val picked = selectedRecipients.map { ShareContact(it.entityId, it.name, it.email, bits = viewModel.newInviteBits) }
            val field = invite.RecipientFieldState(viewModel.searchQuery, !uiState.isLoading)
            LazyColumn {
                item { NewInviteScreenItem(inviteItems, uiState, activity, contactSuggestions, field, inviteMessage).invoke(this, currentComposer, 0) }
                item {
                    OutlinedTextField(inviteMessage, { viewModel.inviteMessage = it }, Modifier.fillMaxWidth().focusRequester(message))
                }
                item { NewInviteRecipientCountLabel(uiState, activity).invoke(this, currentComposer, 0) }
                if (picked.isEmpty()) item { ShareInviteContents.Empty(this) }
                items(picked.size) { NewInviteRecipientsItemsIndexed(picked, uiState, activity, itemActions).invoke(this, it, currentComposer, 0) }
                items(ROLES) { role -> activity.RoleRow(role, viewModel.inviteRole == role) { viewModel.inviteRole = role } }
                item {
                    Button(NewInviteSubmitHandler(activity)::invoke, enabled = picked.isNotEmpty()) {
                        Text(stringResource(R.string.share_invite_submit))
                    }
                }
            }
        }

        /** A row of the invite screens' lists: the person and the role, a tap runs [actions]. */
        @JvmStatic
        @Composable
        fun RecipientItem(activity: ShareInviteActivity, item: InviteRecipientItem, actions: ItemActions, shape: ItemShape) {
            val entry = item.entry
            val role = item.role ?: (entry as? ShareContact)?.let { stringResource(roleLabel(it.role)) }
            Row(Modifier.fillMaxWidth().clip(shape.shape).clickable(item.editable) { actions.onClick(entry) }.padding(vertical = 8.dp)) {
                Text(if (role == null) entry.name() else entry.name() + " · " + role)
            }
        }

        /** The row shown while the recipients are on their way. */
        @JvmStatic
        @Composable
        fun LoadingItem(activity: ShareInviteActivity) {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }

        /** The padding of the section titles of the invite screens. */
        @JvmStatic
        fun getTitleHeaderStyle(activity: ShareInviteActivity): Modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)

        /** The inner padding of the recipients screen's button. */
        @JvmStatic
        fun getButtonPadding(activity: ShareInviteActivity): PaddingValues = PaddingValues(horizontal = 16.dp)

        @JvmStatic
        fun getReadContactPermission(activity: ShareInviteActivity): PermissionRequest = activity.readContactPermission

        @JvmStatic
        fun handleContactPermissionResult(activity: ShareInviteActivity, permission: PermissionRequest, result: PermissionRequest.Result) =
            activity.handleContactPermissionResult(permission, result)

        private val ROLES = listOf(ShareRole.VIEWER, ShareRole.REVIEWER, ShareRole.AUTHOR, ShareRole.ADMIN)

        private fun roleLabel(role: ShareRole) = when (role) {
            ShareRole.VIEWER -> R.string.share_role_viewer
            ShareRole.REVIEWER -> R.string.share_role_reviewer
            ShareRole.AUTHOR -> R.string.share_role_author
            ShareRole.ADMIN -> R.string.share_role_admin
            ShareRole.CUSTOM -> R.string.share_role_custom
        }

        /** The padding of the recipient counts over the invite screens' lists. */
        @JvmStatic
        fun getCountHeaderStyle(activity: ShareInviteActivity): Modifier = Modifier.padding(vertical = 8.dp)

        /** The padding of a section title of the custom permission screen. */
        @JvmStatic
        fun sectionHeaderStyle(activity: ShareInviteActivity): Modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 4.dp)

        /** [click] while [enabled]; else a click that does nothing. */
        @JvmStatic
        fun enabledClick(activity: ShareInviteActivity, enabled: Boolean, click: () -> Unit): () -> Unit = if (enabled) click else ({})

        /** The path of [item] on the server: a directory entry's directory, else the file in its directory. */
        @JvmStatic
        fun serverPathOf(item: FileInfo): String =
            item.fileName?.let { item.directory.trimEnd('/') + "/" + it } ?: item.directory

        /** The inner padding of the recipient screen's action rows. */
        @JvmStatic
        fun getContactSource(activity: ShareInviteActivity): PaddingValues = PaddingValues(horizontal = 16.dp)

        /** The inner padding of the sheets' buttons. */
        @JvmStatic
        fun buttonContentPadding(activity: ShareInviteActivity): PaddingValues = PaddingValues(horizontal = 16.dp)

        /** Ends the edit of a recipient's role, asking first when the chosen role was not applied. */
        @JvmStatic
        fun closeRoleSheet(activity: ShareInviteActivity) {
            if (activity.viewModel.hasUnsavedChanges) activity.confirmDiscard() else activity.viewModel.discardChanges(true)
        }

        @JvmStatic
        fun getViewModel(activity: ShareInviteActivity): ShareInviteViewModel = activity.viewModel

        @JvmStatic
        fun viewModel(activity: ShareInviteActivity): ShareInviteViewModel = activity.viewModel
    }
}
