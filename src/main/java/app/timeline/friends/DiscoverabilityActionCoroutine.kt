package app.timeline.friends

import analytics4.ScreenName
import app.deeplink.UiEvent
import app.timeline.friends.model.action.OnDiscoverabilityAction
import s40.BannerContent

/**
 * A tap on the timeline's discoverability card. The music card's Connect (OnDismiss of NotLogged)
 * logs in to the music service and asks for the connected card; closing that card (OnDismiss of
 * Logged) dismisses the music card for good. The flows choose no other card, and nothing tells
 * what the other cards' taps do.
 */
internal class DiscoverabilityActionCoroutine(
    private val action: OnDiscoverabilityAction,
    private val viewModel: FriendsTimelineViewModel,
) {
    suspend operator fun invoke() {
        val state = (action as? UiEvent.OnDismiss)?.state
        if (state is BannerContent.ProviderState.NotLogged) {
            viewModel.hasRequestedMusicLogin.value = true
            viewModel.dependencies.music.loginUseCase.loginUser(ScreenName.TimelineFriends)
        } else if (state is BannerContent.ProviderState.Logged) {
            DismissMusicContinuation(viewModel).run()
        }
    }
}
