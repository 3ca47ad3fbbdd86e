/*
 * Turns a stream of discoverability events into banner contents for the friends timeline. Each
 * upstream value is mapped by a private collector and re-emitted downstream, so there is exactly
 * one output per input. Music events become provider-state banners that carry a provider name from
 * d4_2.c. Bonus events become a pluralised count of remaining bonus posts, idle events become the
 * real-people banner, and null passes through as null. Any other event, or an unmatched logging
 * state, throws UnknownDisplayNameStyleException and ends the collection.
 */
package app.timeline.friends

import androidx.compose.ui.platform.d4_2
import s40.BannerContent
import app.error.UnknownDisplayNameStyleException
import app.bonus.DiscoverabilityEvent
import app.bonus.LoggingState
import com.evraro.ft.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DiscoverabilityCellFlow(private val upstream: Flow<DiscoverabilityEvent?>, private val viewModel: FriendsTimelineViewModel) : Flow<BannerContent?> {
    override suspend fun collect(downstream: FlowCollector<BannerContent?>) { upstream.collect(DiscoverabilityCellCollector(downstream, viewModel)) }

    private class DiscoverabilityCellCollector(
        private val downstream: FlowCollector<BannerContent?>,
        private val viewModel: FriendsTimelineViewModel
    ) : FlowCollector<DiscoverabilityEvent?> {
        override suspend fun emit(value: DiscoverabilityEvent?) {
            val resources = this.viewModel.stringProvider
            val content = if (value is DiscoverabilityEvent.Music) {
                when (val musicState = value.state) {
                    is LoggingState.Logged -> BannerContent.ProviderState.Logged(d4_2.c(musicState.musicService))
                    is LoggingState.NotLogged -> BannerContent.ProviderState.NotLogged(d4_2.c(musicState.musicServiceToPropose), false)
                    is LoggingState.CurrentlyLogging -> BannerContent.ProviderState.NotLogged(d4_2.c(musicState.musicService), true)
                    else -> throw UnknownDisplayNameStyleException()
                }
            } else if (value is DiscoverabilityEvent.Bonus) {
                // The remaining bonus count is passed twice: once to choose the plural form and
                // once as the format argument, so a count of 1 selects the singular text.
                BannerContent.MultiplePost(
                    resources.getPluralString(
                        R.plurals.bonus_timeline_card_description,
                        value.remainingBonus,
                        value.remainingBonus
                    )
                )
            } else if (value is DiscoverabilityEvent.Idle) {
                BannerContent.RealPeople()
            } else {
                if (value != null) {
                    throw UnknownDisplayNameStyleException()
                }
                null
            }
            downstream.emit(content)
        }
    }
}
