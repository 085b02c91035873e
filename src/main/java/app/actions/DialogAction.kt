package app.actions

/** The action of the delete-or-cancel dialog ([model.ActionType]), as the bottom sheet names it. */
typealias DialogAction = model.ActionType

/** The same action, as the file lists name it. */
typealias DeleteAction = model.ActionType
