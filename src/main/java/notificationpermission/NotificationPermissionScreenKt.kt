/*
 * Renders the notification permission screen. NotificationPermissionScreen gets its view model
 * from Koin, collects the state with lifecycle awareness and hands each state to
 * NotificationPermissionContent. It also records a viewed event when it enters composition. The
 * content shows a continue button driven by the state's action and a skip button in its icon slot.
 * Below them is a lazy list with a header and then the bullet points, which cross-fades when the
 * state changes.
 */
package notificationpermission

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notification.permission.NotificationPermissionViewState
import app.notificationpermission.NotificationPermissionViewModel
import app.onboarding.ui.renderBulletPoint
import app.onboarding.ui.renderHeader
import app.theme.Spacing as defaultSpacing
import app.ui.skip.ContinueContent
import app.ui.skip.ToggleableSkipButton
import notification3.NotificationEvent
import org.koin.androidx.compose.koinViewModel

@Composable
fun NotificationPermissionContent(viewState: NotificationPermissionViewState) {
    val spacing = defaultSpacing
    val action = viewState.actionState
    // The button label needs a String, so a missing action falls back to an empty label.
    val allowText = action?.name ?: ""
    val continueText = action?.name
    // The continue button is shown and enabled only when the action has a non-empty name, so a
    // null action hides it.
    val isContinueEnabled = !(continueText.isNullOrEmpty())
    // Kept with rememberSaveable, so the skip button's visibility survives configuration changes.
    val isSkipEnabled = rememberSaveable { mutableStateOf(false) }
    // The lambda is rebuilt only when viewState changes, and it reads actionState when clicked, so
    // a null action makes the click do nothing.
    val onClickAction: () -> Unit = remember(viewState) {
        { viewState.actionState?.action?.invoke() }
    }
    // Runs the action straight away when the state asks for it
    LaunchedEffect(action) {
        // The effect is keyed on the action, so it restarts whenever a different action arrives.
        // Actions without the flag run only from the continue button.
        action?.takeIf { it.isAutoLaunched }?.action?.invoke()
    }

    ContinueContent(
        isEnabled = isContinueEnabled,
        isVisible = isContinueEnabled,
        isLoading = false,
        onContinue = onClickAction,
        continueString = allowText,
        icon = {
            ToggleableSkipButton(
                isVisible = isSkipEnabled.value,
                onSkipClicked = viewState.skipAction
            )
        }
    ) { paddingValue ->
        Crossfade(targetState = viewState) {
            // The bottom padding keeps the last bullet clear of the continue bar, while the top
            // padding goes to the header instead.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = paddingValue.calculateBottomPadding()),
            ) {
                item {
                    renderHeader(viewState.headerState, paddingValue.calculateTopPadding())
                }
                // A null list leaves just the header item.
                viewState.bulletPoints?.forEach { bulletPoint ->
                    item {
                        // Each bullet is its own lazy item, inset horizontally and spaced from the
                        // item above.
                        Box(
                            modifier = Modifier.padding(
                                start = spacing.horizontalPadding,
                                top = spacing.itemSpacing,
                                end = spacing.horizontalPadding,
                            )
                        ) {
                            renderBulletPoint(bulletPoint)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun NotificationPermissionScreen() {

    val viewModel = koinViewModel<NotificationPermissionViewModel>()
    // Recomposes on each new state only while the lifecycle is at least started.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    NotificationPermissionContent(viewState)

    LaunchedEffect(Unit) {
        // Keyed on Unit, so the event is tracked once per entry into composition, not on each
        // recomposition.
        viewModel.preferences.track(NotificationEvent.ViewedNotificationPermission)
    }
}
