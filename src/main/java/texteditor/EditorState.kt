package texteditor

/**
 * What the text editor shows besides the text: busy while loading or saving, unsaved changes, the search and
 * replace bars with their texts and the matches of the search ([matchIndex] counts from 1, -1: no current match),
 * and whether undo and redo have a step.
 */
data class EditorState(
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val hasChanges: Boolean = false,
    val isSearchActive: Boolean = false,
    val isReplaceActive: Boolean = false,
    val searchText: String = "",
    val replaceText: String = "",
    val matches: List<IntRange> = emptyList(),
    val matchIndex: Int = -1,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
) {
    fun isBusy(): Boolean = isLoading || isSaving

    fun hasChanges(): Boolean = hasChanges

    fun canUndo(): Boolean = canUndo

    fun canRedo(): Boolean = canRedo

    /** Back asks before leaving only while saving or with changes not saved. */
    fun isBackInterceptEnabled(): Boolean = isSaving || hasChanges
}
