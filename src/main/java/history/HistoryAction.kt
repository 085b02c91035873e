package history

/** A step through the edit history: back ([Undo]) or forward again ([Redo]). */
enum class HistoryAction { Undo, Redo }
