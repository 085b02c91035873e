// Stand-in for landscapist-glide (com.github.skydoves:landscapist-glide, not served by Maven Central): its
// GlideImage composable, loading [imageModel] through Glide and drawing it with the plugins of [component]
// (crossfade, loading/failure placeholder). Parameters the app leaves at their defaults are accepted and unused.
@file:JvmName("GlideImageKt")

package com.skydoves.landscapist.glide

import android.graphics.drawable.Drawable
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.snap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin

@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    glideRequestType: Any? = null,
    requestBuilder: (@Composable () -> RequestBuilder<Drawable>)? = null,
    requestOptions: (@Composable () -> Any?)? = null,
    requestListener: (@Composable () -> RequestListener<Drawable>?)? = null,
    component: ImageComponent? = null,
    imageOptions: Any? = null,
    clearTarget: Boolean = false,
    onImageStateChanged: Any? = null,
    loading: Any? = null,
    success: Any? = null,
    failure: Any? = null,
    previewPlaceholder: Any? = null,
) {
    val context = LocalContext.current
    val model = imageModel()
    val builder = requestBuilder?.invoke() ?: Glide.with(context).asDrawable()
    val options = requestOptions?.invoke() as? RequestOptions
    val listener = requestListener?.invoke()
    val plugins = (component as? ImagePluginComponent)?.plugins.orEmpty()
    var image by remember(model) { mutableStateOf<Painter?>(null) }
    var failed by remember(model) { mutableStateOf(false) }
    DisposableEffect(model) {
        val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                image = BitmapPainter(resource.toBitmap().asImageBitmap())
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                failed = true
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                image = null
            }
        }
        var request = builder.load(model)
        if (options != null) request = request.apply(options)
        request.listener(listener).into(target)
        onDispose { if (clearTarget) Glide.with(context).clear(target) }
    }
    val fade = plugins.filterIsInstance<CrossfadePlugin>().firstOrNull()
    val placeholder = plugins.filterIsInstance<PlaceholderPlugin>().firstOrNull {
        if (failed) it is PlaceholderPlugin.Failure else it is PlaceholderPlugin.Loading
    }?.source as? Painter
    Box(modifier) {
        Crossfade(targetState = image ?: placeholder, animationSpec = fade?.animationSpec ?: snap(), label = "GlideImage") {
            if (it != null) Image(it, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
    }
}
