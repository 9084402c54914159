package app.sso

/**
 * Path, query and fragment of this URL; an empty or blank path becomes "/".
 */
internal fun java.net.URL.toRelativeString() = toPathQueryFragment()

internal fun java.net.URL.toPathQueryFragment() = buildString {
    when {
        // isBlank is also true for an empty string, so any whitespace-only path becomes "/".
        path.isNotEmpty() && !path.isBlank() -> append(this@toPathQueryFragment.path)
        else -> append("/")
    }

    // query and ref are null when absent; blank ones are dropped along with their separator.
    if (!query.isNullOrBlank()) {
        append("?${this@toPathQueryFragment.query}")
    }

    if (!ref.isNullOrBlank()) {
        append("#${this@toPathQueryFragment.ref}")
    }
}
