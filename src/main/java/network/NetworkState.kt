package network

import android.content.Context
import android.net.ConnectivityManager
import com.calralia.drive.OXDrive
import com.calralia.drive.service.NetworkUtils

/** The device's network connection, as the file actions check it before a transfer. */
object NetworkState {

    /** The object itself, for the Java callers that ask for its instance. */
    @JvmField
    val instance: NetworkState = this

    @JvmStatic
    fun isConnected(): Boolean = NetworkUtils.isNetworkEnabled()

    /** Whether the connected network is a Wi-Fi one. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifi(): Boolean {
        val connectivity = OXDrive.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
    }
}
