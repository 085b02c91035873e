package core

/** The running app's context under the name some screens give it: app.core.VersionInfo. */
typealias ContextProvider = app.core.VersionInfo
