package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.onboarding2.OnboardingScreen

/** KEY_START_ROUTE is not read here; the onboarding's view model reads it. */
val OnboardingDestination: (OnboardingCallbacks) -> @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { callbacks ->
        { _, _ ->
            OnboardingScreen(onBoardingDone = callbacks.onBoardingDone, navigateBackToMainGraph = callbacks.navigateBack)
        }
    }
