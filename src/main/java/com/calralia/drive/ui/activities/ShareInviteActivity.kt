package com.calralia.drive.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.calralia.drive.R
import app.files.FileInfo
import app.ui.helpers.ShareInviteContents
import components.FocusState
import components.OxModalBottomSheetLayout
import components.SheetState
import db.runQuery
import invite.InviteMode
import invite.InviteState
import invite.ShareInviteUiState
import invite.ShareInviteViewModel
import roles.ShareRole
import utils.isTablet

/**
 * Invites people to a file or folder and manages its recipients ("manageInvite": the recipients and their roles;
 * "newInvite": search contacts, pick recipients, role and message, submit; "tabletPermissions": the role of one
 * recipient, remove or update: on phones the role sheet over "manageInvite" does it). Extra FILE_INFO_ID is the
 * local id of the item; leaving with unsaved changes asks first.
 */
class ShareInviteActivity : ComponentActivity() {
    private val viewModel: ShareInviteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        Column(Modifier.padding(16.dp)) {
            viewModel.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            NavHost(navController, "loading") {
                composable("loading") { ShareInviteContents.Loading(it) }
                composable("manageInvite") { ManageInviteScreen(roleSheet) }
                composable("newInvite") { NewInviteScreen() }
                composable("tabletPermissions") { TabletPermissionScreen() }
                composable("customPermissions") { CustomPermissionsScreen() }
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

    private fun confirmDiscard() {
        viewModel.showConfirmDialog(
            getString(R.string.share_invite_discard_title), getString(R.string.share_invite_discard_message),
            getString(R.string.share_invite_discard_button),
        ) {
            if (viewModel.editedContact != null) viewModel.discardChanges(true) else finish()
        }
    }

    /** The role sheet of phones: the roles of the recipient being edited, remove, update. */
    @Composable
    private fun RoleSheet(sheet: SheetState) {
        val entry = viewModel.editedEntry
        if (!sheet.showActions.value || viewModel.editedContact == null || entry == null) return
        val focusRequester = remember { FocusRequester() }
        val focusState = remember { FocusState() }
        OxModalBottomSheetLayout(sheet, content = {
            BottomSheetContent(InviteState(viewModel), InviteMode.of(entry), this@ShareInviteActivity, focusRequester, focusState)
                .invoke(currentComposer, 0)
        }, onShown = {})
    }

    @Composable
    private fun ManageInviteScreen(roleSheet: SheetState) {
        LazyColumn {
            item { ManageInviteCountLabel(ShareInviteUiState(viewModel), this@ShareInviteActivity).invoke(this, currentComposer, 0) }
            if (viewModel.recipients.isEmpty()) item { ShareInviteContents.Empty(this) }
            items(viewModel.recipients) { contact ->
                Row(Modifier.fillMaxWidth().clickable {
                    viewModel.editContact(contact)
                    if (isTablet(this@ShareInviteActivity)) viewModel.navigator.navigate("tabletPermissions") else roleSheet.show()
                }.padding(vertical = 8.dp)) {
                    Text(contact.name() + " · " + stringResource(roleLabel(contact.role)))
                }
            }
            item { Button(NewInviteAction(this@ShareInviteActivity)::invoke) { Text(stringResource(R.string.share_invite_new)) } }
        }
    }

    @Composable
    private fun NewInviteScreen() {
        val message = remember { FocusRequester() }
        viewModel.focusManager.requesters["message"] = message
        LazyColumn {
            item {
                OutlinedTextField(viewModel.searchQuery, NewInviteQueryHandler(this@ShareInviteActivity)::invoke,
                    Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.share_invite_search)) })
            }
            items(viewModel.contactSuggestions) { contact ->
                Text(contact.name + " <" + contact.email + ">", Modifier.fillMaxWidth()
                    .clickable { NewInviteContactClickHandler(this@ShareInviteActivity).invoke(contact) }.padding(8.dp))
            }
            item {
                NewInviteRecipientCountLabel(ShareInviteUiState(viewModel), this@ShareInviteActivity).invoke(this, currentComposer, 0)
                Text(stringResource(R.string.share_invite_selected, viewModel.selectedRecipients.joinToString { it.name }))
            }
            items(ROLES) { role -> RoleRow(role, viewModel.inviteRole == role) { viewModel.inviteRole = role } }
            item {
                Text(stringResource(R.string.share_invite_message),
                    Modifier.clickable { NewInviteMessageHandler(this@ShareInviteActivity).invoke() })
                OutlinedTextField(viewModel.inviteMessage, { viewModel.inviteMessage = it },
                    Modifier.fillMaxWidth().focusRequester(message))
                Button(NewInviteSubmitHandler(this@ShareInviteActivity)::invoke, enabled = viewModel.selectedRecipients.isNotEmpty()) {
                    Text(stringResource(R.string.share_invite_submit))
                }
            }
        }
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
    private fun RoleRow(role: ShareRole, selected: Boolean, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            RadioButton(selected, onClick)
            Text(stringResource(roleLabel(role)), Modifier.padding(top = 12.dp))
        }
    }

    companion object {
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
