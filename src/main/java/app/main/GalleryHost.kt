package app.main

import android.content.Intent
import androidx.fragment.app.Fragment

/** A screen that takes the result of the gallery a list opened (e.g. to show the picture seen last). */
interface GalleryHost {
    fun onGalleryResult(data: Intent)
}

/** The activity of this fragment as a [GalleryHost]; null when it takes no gallery results. */
fun Fragment.galleryHost(): GalleryHost? = activity as? GalleryHost
