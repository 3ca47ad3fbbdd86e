/*
 * Records the connect-music card shown on the friends timeline for a given service code, with
 * hand-written equality over that code and the fixed view.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import musicservice.serviceName
import musicservice.serviceValue

class ViewedConnectMusicCard(
    val musicService: Int
) : AnalyticsEvent(
    name = "Viewed Connect Music Card",
    params = listOfNotNull(
        AnalyticsParam("musicService", musicService.serviceValue),
        AnalyticsParam("view", ScreenName.TimelineFriends.analyticsName)
    )
) {
    val view = ScreenName.TimelineFriends

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewedConnectMusicCard) return false
        return musicService == other.musicService && view == other.view
    }

    /**
     * Combines the service code and view in the usual 31-based way, so musicService 2 gives 62
     * plus the view's hash.
     */
    override fun hashCode(): Int = musicService.hashCode() * 31 + view.hashCode()

    override fun toString(): String = "ViewedConnectMusicCard(musicService=${musicService.serviceName}, view=$view)"
}
