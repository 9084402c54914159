/*
 * Builds per-tier request header maps from the signed-in user's access token, after isUrlAllowed
 * checks whether the target URL may receive them. When the tier limiter is on, tier 3 headers go
 * only to hosts on the configured whitelist. buildTrackedHeaders adds visitor and ad-play headers
 * on top of the result of buildAuthHeaders.
 */
package app.network2

import com.brivovex.mobile.android.ballpark.config.AppConfig
import java.net.MalformedURLException
import java.net.URL
import session.UserSession

class RequestHeaderFactory(private val appConfig: AppConfig) {

  fun isUrlAllowed(tier: Int?, url: String?, tierLimiterEnabled: Boolean): Boolean {
    if (!tierLimiterEnabled) return true
    return try {
      val hostTopLevelDomain = URL(url).host
      val sanitizedTiers = appConfig.dataTierWhiteListUrls.tier3

      when (tier) {
        2 -> true
        // Tier 3 requests are only allowed for whitelisted hosts
        3 -> sanitizedTiers.any { hostMatchesDomain(hostTopLevelDomain, it) }
        else -> true
      }
    } catch(e: MalformedURLException) {
      // With the limiter on, a URL that fails to parse is rejected for every tier, not only tier
      // 3.
      false
    }
  }

  private fun hostMatchesDomain(host: String, entry: String): Boolean {
    // Leading dots and spaces are dropped, so " .example.com" matches "example.com" and
    // "api.example.com" but not "badexample.com"; a blank entry matches nothing.
    val domain = entry.trim().trimStart('.')
    if (domain.isEmpty()) return false
    return host.equals(domain, ignoreCase = true) ||
        host.endsWith(".$domain", ignoreCase = true)
  }
  fun buildAuthHeaders(
      tier: Int?,
      user: UserSession,
      url: String?,
      tierLimiterEnabled: Boolean
  ): HashMap<String, String?> {
    // A rejected URL gives an empty map, and so does a null or unknown tier; keys mapped to null
    // stay in the map as entries.
    if (!isUrlAllowed(tier = tier, url = url, tierLimiterEnabled = tierLimiterEnabled)) return HashMap()
    return hashMapOf(
        *when (tier) {
          0 -> arrayOf(
              "x-mlbam-fprt" to user.credentials.accessToken.uid,
              "x-mlbam-guid" to user.credentials.accessToken.guid,
              "x-mlbam-okta" to user.credentials.accessToken.uid,
              "x-mlbam-ipid" to user.credentials.accessToken.ipid,
              "x-mlbam-mai" to null,
          )

          1 -> arrayOf(
              "x-mlbam-guid" to user.credentials.accessToken.guid,
              "x-mlbam-okta" to user.credentials.accessToken.uid,
              "x-mlbam-ipid" to user.credentials.accessToken.ipid,
              "x-mlbam-mai" to null
          )
          2 -> arrayOf(
              "x-mlbam-guid" to user.credentials.accessToken.guid,
              "x-mlbam-okta" to user.credentials.accessToken.uid,
          )

          3 -> arrayOf(
              "Authorization" to user.credentials.accessToken.value
          )
          else -> arrayOf()
        }
    )
  }

  fun buildTrackedHeaders(
      tier: Int?,
      user: UserSession,
      visitorId: String?,
      adPlayEnabled: Boolean,
      url: String?,
      tierLimiterEnabled:  Boolean
  ): HashMap<String, String?> {
    val authHeaders = buildAuthHeaders(tier, user, url, tierLimiterEnabled)
    // These two keys are added even when the auth headers were withheld, so a rejected URL still
    // gets them.
    authHeaders["x-mlbam-vid"] = visitorId
    authHeaders["x-mlbam-cis"] = if (adPlayEnabled) "Y" else "N"

    return authHeaders
  }
}
