package com.calralia.drive.util

import android.content.Context
import android.content.res.Configuration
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

    /** The device is worked by keys (a D-pad or a remote), not by touch: the focus shows where a key press acts. */
    @JvmStatic
    fun usesFocusNavigation(context: Context): Boolean {
        val configuration = context.resources.configuration
        return configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH || configuration.navigation == Configuration.NAVIGATION_DPAD
    }
}
