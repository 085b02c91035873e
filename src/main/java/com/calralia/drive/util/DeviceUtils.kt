package com.calralia.drive.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.calralia.drive.OXDrive
import com.calralia.drive.security.Session
import com.calralia.drive.service.NetworkUtils

object DeviceUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkEnabled()

    /** A network is up, but Android found no way to the internet through it: no host can be reached. */
    @JvmStatic
    fun isUnknownHost(): Boolean {
        val connectivity = OXDrive.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return isNetworkAvailable() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /** The user signed in through the provider's web login (ULA) rather than with a password. */
    @JvmStatic
    fun isUlaLogin(): Boolean = Session.getInstance().isWebLogin()
}
