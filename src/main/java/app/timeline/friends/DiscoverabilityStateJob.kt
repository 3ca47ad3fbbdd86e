/*
 * Logs at most one analytics view event for the banner currently shown, keyed by the event name. A
 * provider banner is matched back to a MusicProvider by comparing d4_2.c of each provider with the
 * stored name, and a name with no match logs nothing. Bonus and real-people banners log their own
 * view events, null logs nothing, and any other banner throws.
 */
package app.timeline.friends

import analytics4.AnalyticsEvent
import androidx.compose.ui.platform.d4_2
import s40.BannerContent
import app.error.UnknownDisplayNameStyleException
import app.analytics.events.ViewedBonusCard
import app.analytics.events.ViewedConnectMusicCard
import app.analytics.events.ViewedRealPeopleCard
import app.music.model.MusicProvider

internal class DiscoverabilityStateJob(
    private val state: BannerContent?,
    private val viewModel: FriendsTimelineViewModel
) {
    public final suspend fun run() {
        val event: AnalyticsEvent?
        val state = this.state
        if (state is BannerContent.ProviderState) {
            val providerName = state.providerName
            val musicProvider = MusicProvider.values().find { d4_2.c(it) == providerName }
            if (musicProvider != null) {
                event = ViewedConnectMusicCard(
                    musicService = when (musicProvider.ordinal) {
                        0 -> MusicService.Spotify
                        1 -> MusicService.AppleMusic
                        else -> throw UnknownDisplayNameStyleException()
                    }
                )
            } else {
                event = null
            }
        } else if (state is BannerContent.MultiplePost) {
            event = ViewedBonusCard()
        } else if (state is BannerContent.RealPeople) {
            event = ViewedRealPeopleCard()
        } else {
            if (state != null) {
                throw UnknownDisplayNameStyleException()
            }
            event = null
        }

        // The name is added to dismissedIds before tracking, so each event name is logged only
        // once per view model even if the banner is shown again.
        if (event != null && event.name !in viewModel.dismissedIds) {
            viewModel.dismissedIds = viewModel.dismissedIds.plus(event.name)
            viewModel.analytics.track(event)
        }
    }
}
