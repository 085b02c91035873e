package app.sync2

import android.graphics.drawable.Drawable
import android.net.Uri
import app.core.VersionInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** Loads thumbnails through Glide. */
class ThumbnailLoader private constructor() {
    fun createSource(uri: Uri): RequestBuilder<Drawable> = Glide.with(VersionInfo.appContext()).load(uri)

    companion object {
        private val instance = ThumbnailLoader()

        @JvmStatic
        fun getInstance(): ThumbnailLoader = instance
    }
}
