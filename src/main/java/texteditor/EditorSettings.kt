package texteditor

/** The editor's settings as the screen shows them: the label of the replace button. */
data class EditorSettings(val replaceLabel: String)
