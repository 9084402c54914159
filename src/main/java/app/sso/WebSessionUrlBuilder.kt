/*
 * Builds an HTTPS link to the web-session endpoint on the configured host, passing the
 * destination's relative path, the bootstrap URL and the token as query parameters.
 */
package app.sso

import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import logging.Logger
import java.net.URL

class WebSessionUrlBuilder(private val webSessionService: URL) {
    fun buildBootstrapUrl(bootstrapToken: String, destinationURL: URL, bootstrapURLForDestinationHost: URL): URL {
        val destinationRelativePath = destinationURL.toRelativeString()
        // Only the host of webSessionService is used; its scheme, port and path are ignored.
        val builder = URLBuilder(
            protocol = URLProtocol.HTTPS,
            host = webSessionService.host,
            pathSegments = listOf("web-session"),
            parameters = Parameters.build {
                append("destinationRelativePath", destinationRelativePath)
                append("bootstrapUrl", bootstrapURLForDestinationHost.toExternalForm())
                append("bootstrapToken", bootstrapToken)
            },
        )
        // Logs only the relative path, never the token.
        Logger.d("Successfully built a bootstrap url for destination: [$destinationRelativePath]")
        return URL(builder.buildString())
    }
}
