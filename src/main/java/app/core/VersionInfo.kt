package app.core

import android.app.Application
import android.content.Context
import com.calralia.drive.OXDrive

/** The running app: its context and its version. */
object VersionInfo {
    @JvmStatic
    fun getApplication(): Application = OXDrive.getInstance()

    @JvmStatic
    fun getInstance(): Context = OXDrive.getInstance()

    @JvmStatic
    fun getContext(): Context = OXDrive.getInstance()

    @JvmStatic
    fun appContext(): Context = OXDrive.getInstance().applicationContext

    /** The same as [appContext] (core.ContextProvider names it so). */
    @JvmStatic
    fun context(): Context = appContext()

    @JvmStatic
    fun getVersionName(): String = OXDrive.getInstance().versionName

    /** Whether the running app is known yet; a content provider can start before the application. */
    @JvmStatic
    fun isInitialized(): Boolean = OXDrive.isInitialized()

    /** Makes the application of [context] the running app. */
    @JvmStatic
    fun initialize(context: Context) = OXDrive.attach(context.applicationContext as OXDrive)
}
