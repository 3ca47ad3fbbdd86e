package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import app.onboarding4.OnboardingEventBus
import app.onboarding4.OnboardingNavHost
import dorvolor.ui.OnBoardingViewModel
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The main onboarding screen that hosts the onboarding flow.
 *
 * The start destination of the nested navigation host is taken from the
 * [OnBoardingViewModel], and navigation events are collected from the
 * [OnboardingEventBus].
 *
 * @param onBoardingDone Callback invoked when onboarding is completed.
 * @param navigateBackToMainGraph Callback invoked to return to the main app graph.
 */
@Composable
internal fun OnboardingScreen(
    onBoardingDone: () -> Unit,
    navigateBackToMainGraph: () -> Unit
) {
    // Throws IllegalStateException with this message when no owner is provided in the composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Scoped to that owner, so recomposition gets the same instance back.
    val temporaryOnboardingViewModel = koinViewModel<OnBoardingViewModel>(viewModelStoreOwner = viewModelStoreOwner)

    val onboardingBus = get<OnboardingEventBus>()

    // One controller, kept across recompositions, is shared by the host and the collector so both
    // act on the same back stack.
    val navController = rememberNavController()

    // Show the nav host as soon as the view model emits a step.
    val pageStepState by temporaryOnboardingViewModel.step.collectAsStateWithLifecycle()
    // Nothing is drawn while step is null.
    pageStepState?.let { track ->
        OnboardingNavHost(navController, track)
    }

    // Keyed on the bus, so collection restarts only for a different bus and is cancelled when the
    // screen leaves composition.
    LaunchedEffect(onboardingBus) {
        onboardingBus.events.collect(
            OnboardingNavEventCollector(
                navController,
                temporaryOnboardingViewModel,
                onBoardingDone,
                navigateBackToMainGraph
            )
        )
    }
}
