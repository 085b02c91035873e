package com.calralia.drive

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson

/** The application. The code reaches its one instance as `OXDrive.getInstance()` and, in `app.*`, as `App.context`. */
class OXDrive : Application() {

    val gson: Gson by lazy { Gson() }

    /** The app's default preferences: the store behind [app.settings.AppSettings]. */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this)

    val preferencesEditor: SharedPreferences.Editor
        get() = preferences.edit()

    val versionName: String
        get() = packageManager.getPackageInfo(packageName, 0).versionName!!

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: OXDrive

        @JvmStatic
        fun getInstance(): OXDrive = instance

        val context: Context
            get() = instance
    }
}
