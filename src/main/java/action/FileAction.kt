package action

/** The name the Guard login uses for [app.actions.GuardAction]. */
typealias FileAction = app.actions.GuardAction
