package com.calralia.drive.security

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/** Watches the pages of a web login and tells [listener] once the login is complete, with the server's address. */
class SsoWebClient(private val listener: SsoListener) : WebViewClient() {

    interface SsoListener {
        fun isSsoComplete(url: String?): Boolean

        fun onSsoComplete(baseUri: String)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (listener.isSsoComplete(url)) {
            val uri = Uri.parse(url)
            listener.onSsoComplete(uri.scheme + "://" + uri.encodedAuthority + "/")
        }
    }
}
