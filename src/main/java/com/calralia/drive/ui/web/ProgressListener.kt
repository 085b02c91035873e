package com.calralia.drive.ui.web

fun interface ProgressListener {
    fun onProgressChanged(newProgress: Int)
}
