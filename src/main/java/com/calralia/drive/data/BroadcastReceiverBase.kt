package com.calralia.drive.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** A receiver registered for the app's own broadcasts while a screen runs; [createIntentFilter] names them. */
abstract class BroadcastReceiverBase : BroadcastReceiver() {
    private var registered = false

    protected abstract fun createIntentFilter(context: Context): IntentFilter

    fun register(context: Context) {
        if (!registered) {
            ContextCompat.registerReceiver(context, this, createIntentFilter(context), ContextCompat.RECEIVER_NOT_EXPORTED)
            registered = true
        }
    }

    fun unregister(context: Context) {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }
}
