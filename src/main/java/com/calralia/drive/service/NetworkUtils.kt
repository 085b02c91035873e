package com.calralia.drive.service

import android.content.Context
import android.net.ConnectivityManager
import com.calralia.drive.OXDrive

object NetworkUtils {
    /** Whether the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkEnabled(): Boolean {
        val connectivity = OXDrive.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.activeNetworkInfo?.isConnected == true
    }
}
