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
import app.bonus.info.MultiplePostSavePopup
import app.deeplink.NoOpUiEvent
import app.deeplink.UiEvent
import app.deeplink.UiEvent.OnDeeplinkClicked
import app.deeplink.UiEvent.OnDismiss
import app.deeplink.UiEvent.OnInfoClicked
import app.discoverability.DiscoverabilityState
import app.theme.Spacing
import evraro.app.music.MusicConnectPrompt
import evraro.app.music.MusicProviderCard

/**
 * Shows at most one discoverability prompt and animates between prompts. A null state renders an
 * empty Spacer, so leaving a prompt still animates out.
 */
@Composable
fun Discoverability(
    modifier: Modifier = Modifier,
    state: DiscoverabilityState?,
    onDiscoverabilityAction: (UiEvent) -> Unit,
) {
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = {
            if (initialState is DiscoverabilityState.Music && targetState is DiscoverabilityState.Music) {
                // Switching between two music states happens instantly, with no fade or scale.
                fadeIn(animationSpec = tween(0, 0)) togetherWith fadeOut(tween(0, 0))
            } else {
                // For other changes, the new content fades and scales in over 220 ms after a 90 ms
                // delay. The old content's 90 ms fade-out ends at that moment, so the two never
                // overlap.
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
            is DiscoverabilityState.MultiplePostSave -> {
                // Callbacks wrap targetState, the state this content was composed for. An exiting
                // prompt therefore reports events for itself, not for the incoming state.
                MultiplePostSavePopup(
                    text = targetState.text,
                    onDismiss = { onDiscoverabilityAction(OnDismiss(targetState)) },
                    onInfoClicked = { onDiscoverabilityAction(OnInfoClicked(targetState)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                )
            }
            is DiscoverabilityState.Bonus -> {
                BonusDialog(
                    onDismiss = { onDiscoverabilityAction(OnDismiss(targetState)) },
                    onInfoClicked = { onDiscoverabilityAction(OnInfoClicked(targetState)) },
                    onDeeplinkClicked = { onDiscoverabilityAction(OnDeeplinkClicked(targetState)) },
                    title = targetState.text,
                    buttonText = targetState.buttonText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                )
            }
            is DiscoverabilityState.Music.Provider -> {
                MusicProviderCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                    title = targetState.providerName,
                    onClick = { onDiscoverabilityAction(OnDismiss(targetState)) },
                )
            }
            is DiscoverabilityState.Music.Connect -> {
                // Closing sends NoOpUiEvent rather than OnDismiss. Only connecting reports
                // OnDismiss for this state.
                MusicConnectPrompt(
                    text = targetState.providerName,
                    loading = targetState.isLoading,
                    onClose = { onDiscoverabilityAction(NoOpUiEvent) },
                    onConnect = { onDiscoverabilityAction(OnDismiss(targetState)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(bottom = Spacing.m),
                )
            }
            // With no prompt, the empty Spacer gives the transition something to animate to and
            // from.
            null -> {
                Spacer(Modifier)
            }
        }
    }
}
