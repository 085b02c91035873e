package app.ui.composables

import app.content.InviteEntry

/** What a tap on a row of the invite screens' lists does ([onClick]), and its remove button, where it has one. */
class ItemActions(val onClick: (InviteEntry) -> Unit, val onRemove: ((InviteEntry) -> Unit)? = null)
