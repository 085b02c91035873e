package app.sync2

import android.graphics.drawable.Drawable
import android.net.Uri
import app.core.VersionInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** Loads thumbnails through Glide. */
class ThumbnailLoader private constructor() {
    fun createSource(uri: Uri): RequestBuilder<Drawable> = Glide.with(VersionInfo.appContext()).load(uri)

    companion object {
        private val instance = ThumbnailLoader()

        @JvmStatic
        fun getInstance(): ThumbnailLoader = instance

        /** A request of [manager] for the thumbnail at [url]; [placeholder] shows while it loads and where it fails. */
        @JvmStatic
        fun load(manager: RequestManager, url: String?, placeholder: Int): RequestBuilder<Drawable> =
            manager.load(url).placeholder(placeholder).error(placeholder)
    }
}
