package app.model

/** The trash folder as the server counts it: the [size] in bytes of everything in it. */
class TrashFolder(val size: Long = 0)

/** What the trash screen lists: the trashed [items] (each a file or folder deleted with all below it) and the [folder]. */
class TrashListState(val items: List<ListItem> = emptyList(), val folder: TrashFolder = TrashFolder())
