// Stand-in for landscapist (com.github.skydoves:landscapist*, not served by Maven Central): the parts of its image
// plugins the app uses, loading through Glide.
package com.skydoves.landscapist.placeholder.placeholder

import com.skydoves.landscapist.plugins.ImagePlugin

/** What an image shows in place of itself: [source] is a Painter. */
sealed class PlaceholderPlugin : ImagePlugin {
    abstract val source: Any?

    /** Shown while the image loads. */
    data class Loading(override val source: Any?) : PlaceholderPlugin()

    /** Shown when the image fails to load. */
    data class Failure(override val source: Any?) : PlaceholderPlugin()
}
