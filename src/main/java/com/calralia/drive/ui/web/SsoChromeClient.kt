package com.calralia.drive.ui.web

import android.webkit.WebChromeClient
import android.webkit.WebView

/** Passes the loading progress of the login pages on to [listener]. */
class SsoChromeClient(private val listener: ProgressListener) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener.onProgressChanged(newProgress)
    }
}
