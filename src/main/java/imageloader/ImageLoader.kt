/*
 * Wraps a Coil loader configured once with an SVG decoder, and queues requests that load a URL
 * into an ImageView with a placeholder.
 */
package imageloader

import android.content.Context
import android.widget.ImageView
import coil.ComponentRegistry
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest

class ImageLoader(val context: Context) {

    val imageLoader: coil.ImageLoader

    init {
        val builder = coil.ImageLoader.Builder(context)
        val config = ComponentRegistry.Builder().apply {
            add(SvgDecoder.Factory())
        }.build()
        imageLoader = builder.components(config).build()
    }

    fun loadImage(context: Context, url: String?, target: ImageView, resId: Int) {
        val loadRequest = ImageRequest.Builder(context)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .target(target)
                .placeholder(resId)
                .build()

        // enqueue returns immediately; Coil loads asynchronously and may serve the image from its
        // enabled memory cache.
        imageLoader.enqueue(loadRequest)
    }

}
