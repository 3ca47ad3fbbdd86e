/*
 * Builds a profile route for a username reached through a mention, trimming the username and
 * setting openFrom to "mention": (" ann ", "feed") gives
 * "profile?username=ann&openFrom=mention&fromAnalyticsViewValue=feed".
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import common.OpenFromNames

class ProfileMentionRoute(private val username: String, private val fromAnalyticsViewValue: String) : NavRoute() {
    // Marks the profile as opened from a mention.
    private val flags: Int = 1

    override fun getRoute(): String {
        val trimmedUsername = username.trim()
        OpenFromNames.nameOf(flags)
        return "profile?username=$trimmedUsername&openFrom=mention&fromAnalyticsViewValue=$fromAnalyticsViewValue"
    }
}
