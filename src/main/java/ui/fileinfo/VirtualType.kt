package ui.fileinfo

/**
 * The kind of folder a file sheet was opened from: a real folder, or a virtual one (the global root's
 * folder list, or the gallery) that shows entries of many folders, where "show in folder" leads to the
 * entry's own folder.
 */
enum class VirtualType {
    Folder,
    VirtualFolder,
    VirtualGallery,
}
