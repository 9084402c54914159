package app.cache.keys

import coil.request.Options

/** Converts data to a key suitable for use in the memory cache. */
interface Keyer<T : Any> {

    /**
     * Create the cache key.
     *
     * @param data The data being loaded.
     * @param options The options for the request.
     */
    fun key(data: T, options: Options): String?
}
