/*
 * Builds memory-cache keys from a file's path, optionally adding its last-modified time so that an
 * edited file gets a new key.
 */
package app.cache.keys

import java.io.File
import coil.request.Options

internal class FileKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
