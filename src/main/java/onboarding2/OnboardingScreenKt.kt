/*
 * Gives a composable entry point that passes both navigation callbacks unchanged to
 * OnboardingScreen.
 */
package onboarding2

import androidx.compose.runtime.Composable
import app.onboarding2.OnboardingScreen

@Composable
fun showOnboarding(
    onBoardingDone: () -> Unit,
    navigateBackToMainGraph: () -> Unit,
) {
    OnboardingScreen(
        onBoardingDone = onBoardingDone,
        navigateBackToMainGraph = navigateBackToMainGraph,
    )
}
