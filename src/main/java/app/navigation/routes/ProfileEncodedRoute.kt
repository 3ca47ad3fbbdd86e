/*
 * Builds a profile route that carries a whole ProfilePlaceholder in its query. The profile is
 * serialized to JSON with the shared Json from DeepLinkDependencies and URL-encoded once, at
 * construction. getRoute then only formats the stored text, and fromAnalyticsViewValue is appended
 * as given.
 */
package app.navigation.routes

import app.deeplink2.DeepLinkDependencies
import app.deeplink2.NavRoute
import app.entities2.ProfilePlaceholder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ProfileEncodedRoute(
    profile: ProfilePlaceholder,
    private val fromAnalyticsViewValue: String,
) : NavRoute() {

    private val encodedProfile: String

    init {
        val deserializer: Json = DeepLinkDependencies.jsonConverterProvider.value.jsonConverter
        encodedProfile = deserializer
            .encodeToString(profile)
            .let {
                // URLEncoder applies form encoding, escaping JSON punctuation and turning spaces
                // into '+', so {"a":1} becomes %7B%22a%22%3A1%7D; an unescaped '&' or '=' in the
                // JSON would split the query string.
                URLEncoder.encode(it, StandardCharsets.UTF_8.toString())
            }
    }

    override fun getRoute() = "profile?encoded=$encodedProfile&fromAnalyticsViewValue=$fromAnalyticsViewValue"
}
