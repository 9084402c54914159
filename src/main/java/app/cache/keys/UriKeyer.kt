/*
 * Keys a Uri by its string form, except android.resource Uris, which also carry the current
 * night-mode bits so that light and dark variants are cached separately.
 */
package app.cache.keys

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import android.content.res.Configuration

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return when (data.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
            else -> data.toString()
        }
    }
}
