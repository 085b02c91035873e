package app.model

/**
 * The selection of a list screen: the items selected (null or empty: none, the list is not in select mode) and the
 * item that has the focus (e.g. the one whose options are open).
 */
data class SelectionState(val selectedItems: List<ListItem>? = null, val focusedItem: ListItem? = null) {
    val isSelecting: Boolean
        get() = !selectedItems.isNullOrEmpty()
}
