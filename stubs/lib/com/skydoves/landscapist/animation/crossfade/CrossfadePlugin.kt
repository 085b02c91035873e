// Stand-in for landscapist (com.github.skydoves:landscapist*, not served by Maven Central): the parts of its image
// plugins the app uses, loading through Glide.
package com.skydoves.landscapist.animation.crossfade

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import com.skydoves.landscapist.plugins.ImagePlugin

/** Fades the loaded image in over [duration] ms. */
class CrossfadePlugin(val duration: Int = 250, val animationSpec: FiniteAnimationSpec<Float> = tween(duration)) : ImagePlugin {
    /** The default-argument form Java callers use: bit 1 of [mask] takes the default [animationSpec]. */
    constructor(duration: Int, animationSpec: FiniteAnimationSpec<Float>?, mask: Int, marker: Any?) :
        this(duration, if (mask and 2 != 0 || animationSpec == null) tween(duration) else animationSpec)
}
