/*
 * Receives the cumulative number of bytes written so far, not per-write amounts.
 */
package com.calralia.drive.net.requests

interface ProgressRequestListener {

    fun onProgress(bytes: Long)
}
