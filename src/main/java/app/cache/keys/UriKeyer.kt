package app.cache.keys

import android.content.ContentResolver
import android.net.Uri
import t6.l_2
import y6.j_2

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: l_2): String {
        return when (data.scheme) {
            // Resource URIs add a part derived from the configuration, since one resource can
            // differ per configuration.
            ContentResolver.SCHEME_ANDROID_RESOURCE -> "$data-${j_2.l(options.g().resources.configuration)}"
            else -> data.toString()
        }
    }
}
