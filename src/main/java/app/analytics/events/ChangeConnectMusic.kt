package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.ScreenName
import app.music.model.MusicProvider

/**
 * A music service connected or disconnected from a screen; params send the service and action in
 * lower case, while toString prints their names.
 */
data class ChangeConnectMusic(
    val eventCategory: EventCategory,
    val screenName: ScreenName,
    val action: Action,
    val musicService: MusicProvider = MusicProvider.Spotify,
) : AnalyticsEvent(
    name = "changeConnectMusic",
    params = listOfNotNull(
        AnalyticsParam("musicService", musicService.name.lowercase()),
        AnalyticsParam("view", screenName.analyticsName),
        AnalyticsParam("action", action.value)
    )
) {
    enum class EventCategory { UserActions }

    enum class Action(val value: String) { Connect("connect"), Disconnect("disconnect") }

    override fun toString(): String =
        "ChangeConnectMusic(musicService=${musicService.name}, view=$screenName, action=${action.name})"
}
