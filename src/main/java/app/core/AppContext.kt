package app.core

import android.content.Context

/** The application's context, for code that runs outside a screen. */
object AppContext {
    fun get(): Context = VersionInfo.appContext()
}
