/*
 * Shows the onboarding page for the first notification: a status text from the view model, an
 * optional do-not-disturb warning and a skip button. warningState and isResendingState are
 * collected with the lifecycle, so they are not collected while the screen is below the started
 * state. firstLaunch is called when the page enters composition. Tapping the status text asks the
 * view model to resend, and skip sends CompletePage on the onboarding event bus.
 */
package app.firstnotification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.onboarding4.OnboardingEventBus
import app.onboarding4.OnboardingNavigation
import app.theme.InterFontDefaults.typography
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R
import firstnotification.FirstNotificationViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Sends a test notification when the page opens. Once it has gone out, the status text offers
 * to send it again; skip ends the onboarding.
 */
@Composable
fun FirstNotificationScreen() {
    val viewModel: FirstNotificationViewModel = koinViewModel()
    val eventBus: OnboardingEventBus = koinInject()
    val scope = rememberCoroutineScope()
    val state by viewModel.warningState.collectAsStateWithLifecycle()
    val isResending by viewModel.isResendingState.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs each time the page enters composition but not on recomposition;
    // leaving and returning calls firstLaunch again.
    LaunchedEffect(Unit) { viewModel.firstLaunch() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(Spacing.large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The status text doubles as the resend button. It is disabled while a resend runs, so
        // taps cannot stack requests, and with no text there is nothing to tap.
        state.text?.let { text ->
            Text(
                text = text,
                modifier = Modifier.clickable(enabled = !isResending) { viewModel.onClickResendNotification() },
                color = LocalAppColors.current.onBackground,
                style = typography.title2.regular,
                textAlign = TextAlign.Center,
            )
        }
        state.doNotDisturbWarning?.let { warning ->
            Text(
                text = warning,
                modifier = Modifier.padding(top = Spacing.medium),
                color = LocalAppColors.current.error,
                style = typography.footnote.bold,
                textAlign = TextAlign.Center,
            )
        }
        // send suspends, so it runs in the composition's scope, which is cancelled if the page
        // leaves composition first.
        TextButton(
            onClick = { scope.launch { eventBus.send(OnboardingNavigation.CompletePage) } },
            modifier = Modifier.padding(top = Spacing.large),
        ) {
            Text(text = stringResource(R.string.general_skip), color = LocalAppColors.current.textSecondary)
        }
    }
}
