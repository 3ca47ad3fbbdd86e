/*
 * Renders one banner for a nullable BannerContent and animates the change from one banner to the
 * next with AnimatedContent. Each banner variant maps to its own composable. Every tap on a banner
 * becomes a UiEvent that goes up through the single onDiscoverabilityAction callback, so the
 * caller decides what dismissing, info and deeplinks do. A change between two provider states
 * swaps at once, while any other change fades and scales in. A null state renders an empty Spacer,
 * so the last banner can animate out to nothing.
 */
package app.timeline3

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bonus.info.BonusDialog
import app.bonus.info.InfoDialog
import app.deeplink.NoOpUiEvent
import app.deeplink.UiEvent
import app.deeplink.UiEvent.OnDeeplinkClicked
import app.deeplink.UiEvent.OnDismiss
import app.deeplink.UiEvent.OnInfoClicked
import s40.BannerContent
import app.theme.Spacing
import evraro.app.music.MusicConnectPrompt
import evraro.app.music.MusicProviderCard

@Composable
fun Discoverability(
    modifier: Modifier = Modifier,
    state: BannerContent?,
    onDiscoverabilityAction: (UiEvent) -> Unit,
) {
    // The targetState value drives the transition, so a new value that is not equal to the shown
    // one starts the animation. The content lambda must use its own targetState parameter, not the
    // outer state, so the exiting banner keeps drawing its old value.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = {
            if (initialState is BannerContent.ProviderState && targetState is BannerContent.ProviderState) {
                // Both sides are provider states, for example NotLogged becoming Logged, or a
                // NotLogged whose isLoading flips. Zero-duration specs make the card change in
                // place instead of animating again.
                fadeIn(animationSpec = tween(0, 0)) togetherWith fadeOut(tween(0, 0))
            } else {
                // The banner fades in over 220 ms after a 90 ms delay. It therefore starts only
                // once the 90 ms fade-out below has finished, and the old and new banners do not
                // visibly overlap.
                fadeIn(
                    animationSpec = tween(220, 90),
                ) + scaleIn(animationSpec = tween(220, 90)) togetherWith
                    fadeOut(
                        animationSpec = tween(
                            90,
                            0,
                        ),
                    )
            }
        },
    ) { targetState ->
        when (targetState) {
            is BannerContent.MultiplePost -> {
                // Dismiss and info events carry the current MultiplePost, so the handler knows
                // which banner sent them.
                InfoDialog(
                    text = targetState.text,
                    onCloseClick = { onDiscoverabilityAction(OnDismiss(targetState)) },
                    onInfoClicked = { onDiscoverabilityAction(OnInfoClicked(targetState)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                )
            }
            is BannerContent.RealPeople -> {
                // RealPeople is the only variant that sends OnDeeplinkClicked, through its
                // discover button.
                BonusDialog(
                    onCloseClick = { onDiscoverabilityAction(OnDismiss(targetState)) },
                    onInfoClicked = { onDiscoverabilityAction(OnInfoClicked(targetState)) },
                    onDiscoverClicked = { onDiscoverabilityAction(OnDeeplinkClicked(targetState)) },
                    text = targetState.text,
                    buttonText = targetState.buttonText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                )
            }
            is BannerContent.ProviderState.Logged -> {
                // A logged-in provider card offers only closing, with no info or deeplink action.
                MusicProviderCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                    providerName = targetState.providerName,
                    onCloseClick = { onDiscoverabilityAction(OnDismiss(targetState)) },
                )
            }
            is BannerContent.ProviderState.NotLogged -> {
                // Closing sends NoOpUiEvent rather than OnDismiss. Only connecting reports
                // OnDismiss for this state. The button is disabled while loading.
                MusicConnectPrompt(
                    providerName = targetState.providerName,
                    enabled = !targetState.isLoading,
                    onCloseClick = { onDiscoverabilityAction(NoOpUiEvent) },
                    onClick = { onDiscoverabilityAction(OnDismiss(targetState)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                )
            }
            // The Spacer has no size and takes no space, but it gives the null branch content so
            // the when covers the nullable type.
            null -> {
                Spacer(Modifier)
            }
        }
    }
}
