/*
 * Hosts the onboarding flow's animated navigation graph and starts it at the caller's startRoute,
 * which has to be one of the routes registered here. Each fixed route maps to a content lambda
 * from OnboardingScreens. The pending-deletion route instead takes its pattern and declared
 * arguments from RestorePendingDeletionRoutes, so the string built there to navigate matches the
 * one registered here.
 */
package app.onboarding4

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun OnboardingNavHost(navController: NavHostController, startRoute: String) {
    // Forward navigation slides the new screen in from one full width to the right while the old
    // one fades out. Popping reverses this: the revealed screen fades in and the leaving one
    // slides back off to the right.
    AnimatedNavHost(
        navController = navController,
        startDestination = startRoute,
        enterTransition = { slideIn { IntOffset(it.width, 0) } },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { slideOut { IntOffset(it.width, 0) } },
    ) {
        // Fixed routes declare no arguments, so navigating to them needs exactly these strings.
        composable(
            route = "ValueProposition",
            content = OnboardingScreens.valuePropositionScreen
        )
        composable(
            route = "FullName",
            content = OnboardingScreens.fullNameScreen
        )
        composable(
            route = "Birthdate",
            content = OnboardingScreens.birthdateScreen
        )
        composable(
            route = "PhoneNumber",
            content = OnboardingScreens.phoneNumberScreen
        )
        composable(
            route = "PhoneVerification",
            content = OnboardingScreens.phoneVerificationScreen
        )
        composable(
            route = "Username",
            content = OnboardingScreens.usernameScreen
        )
        composable(
            route = "ScanContact",
            content = OnboardingScreens.scanContactScreen
        )
        composable(
            route = "FirstNotification",
            content = OnboardingScreens.firstNotificationScreen
        )
        composable(
            route = "NotificationPermission",
            content = OnboardingScreens.notificationPermissionScreen
        )
        composable(
            route = "ElreVik",
            content = OnboardingScreens.elreVikScreen
        )
        composable(
            route = "GarteZo",
            content = OnboardingScreens.garteZoScreen
        )
        // The pattern comes out as
        // RestorePendingDeletionProfile?numberOfDaysRemaining={numberOfDaysRemaining}. Declaring
        // the argument as a string is what lets the screen read it from its back stack entry.
        composable(
            route = RestorePendingDeletionRoutes.routePattern,
            arguments = RestorePendingDeletionRoutes.routeArguments,
            content = OnboardingScreens.daysRemainingScreen
        )
    }
}
