// Stand-in for landscapist (com.github.skydoves:landscapist*, not served by Maven Central): the parts of its image
// plugins the app uses, loading through Glide.
package com.skydoves.landscapist.plugins

/** Something added to an image's loading: a fade, a placeholder. */
interface ImagePlugin
