// Stand-in for landscapist (com.github.skydoves:landscapist*, not served by Maven Central): the parts of its image
// plugins the app uses, loading through Glide.
package com.skydoves.landscapist.components

import com.skydoves.landscapist.plugins.ImagePlugin

/** The plugins an image loads with. */
interface ImageComponent

/** An [ImageComponent] made of a list of plugins; [add] appends one. */
class ImagePluginComponent(val mutablePlugins: MutableList<ImagePlugin> = mutableListOf()) : ImageComponent {
    val plugins: List<ImagePlugin>
        get() = mutablePlugins

    fun add(imagePlugin: ImagePlugin): ImagePluginComponent {
        mutablePlugins.add(imagePlugin)
        return this
    }
}
