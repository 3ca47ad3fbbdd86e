/*
 * Receives each OnboardingNavigation event pushed into it as a flow collector and turns it into
 * one action: popping or pushing routes on the NavHostController, marking onboarding done on the
 * view model and then calling one of two callbacks, or asking the tracking service to retry. It
 * keeps no state of its own. The nav controller is shared with whatever host renders those routes.
 */
package app.onboarding2

import app.logging.Logger2
import app.onboarding4.NavigationType
import app.onboarding4.OnboardingNavigation
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavHostController
import dorvolor.ui.OnBoardingViewModel

/**
 * Collects [OnboardingNavigation] events and converts them into the appropriate
 * navigation actions on the [navController], or triggers other callbacks.
 */
class OnboardingNavEventCollector(
    private val navController: NavHostController,
    private val viewModel: OnBoardingViewModel,
    private val onBoardingDone: () -> Unit,
    private val navigateBackToMainGraph: () -> Unit,
) : FlowCollector<OnboardingNavigation> {
    override suspend fun emit(value: OnboardingNavigation) {
        when (value) {
            is OnboardingNavigation.DismissPage -> {
                // The result is only logged; a failed pop (nothing to pop) triggers no fallback.
                if (navController.popBackStack()) {
                    Logger2.d("__exit: pop succeed")
                } else {
                    Logger2.d("__exit: pop failed")
                }
            }

            is OnboardingNavigation.RoutePage -> when (value.navigationType) {
                NavigationType.PUSH -> navController.navigate(value.route)
                // ClearBackStackOptions pops up to the graph root inclusively, leaving the new
                // route as the sole back-stack entry.
                NavigationType.REPLACE -> navController.navigate(
                    value.route,
                    ClearBackStackOptions
                )

                // With inclusive set to false, the matching entry stays on top and everything
                // above it is dropped, so an existing page is reused rather than pushed again.
                NavigationType.REMOVE_HISTORY_UNTIL -> {
                    // Falls back to a plain navigation when the route is not on the back stack.
                    if (!navController.popBackStack(value.route, false)) {
                        navController.navigate(value.route)
                    }
                }
            }

            is OnboardingNavigation.CompletePage -> {
                // The view model is told first, then the caller's callback runs; CompletePage and
                // SkipPage differ only in which callback follows.
                viewModel.onOnBoardingDone()
                onBoardingDone()
            }

            is OnboardingNavigation.SkipPage -> {
                viewModel.onOnBoardingDone()
                navigateBackToMainGraph()
            }

            is OnboardingNavigation.RetryPage -> {
                // Retry performs no navigation and only delegates to the view model's tracking
                // service.
                viewModel.trackingService.retry()
            }
        }
    }
}
