/*
 * Keeps the onboarding screens as ready-made content lambdas, so OnboardingNavHost can register
 * each route with a single reference instead of an inline block. Every entry except the last calls
 * its screen with no parameters. The last one pulls numberOfDaysRemaining out of the route's
 * arguments, parses it to a Long and passes it on to PendingDeletionEntry.
 */
package app.onboarding4

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.birthdate.BirthdateScreen
import app.weltelor.ScanContactScreen
import app.deletion.PendingDeletionEntry
import app.onboarding.fullname.FullNameScreen
import app.onboarding.elrevik.GarteZoScreen
import app.onboarding.phonevalidation.PhoneValidationScreen
import app.onboarding.username.UserNameScreen
import app.pager.WalkthroughScreen
import app.destinations.Destination
import app.firstnotification.FirstNotificationScreen
import notificationpermission.NotificationPermissionScreen
import androidx.compose.animation.AnimatedVisibilityScope
import onboarding.phone.ui.PhoneScreen
import elrevik.ElreVikScreen

/**
 * Each entry fits the content slot of the animated composable builder. All but the
 * pending-deletion entry ignore both the AnimatedVisibilityScope scope and the back stack entry.
 */
object OnboardingScreens {
    /**
     * The explicit function type matches the content parameter of the animated composable builder,
     * which is what lets the host pass these values directly.
     */
    val valuePropositionScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        WalkthroughScreen()
    }

    val fullNameScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        FullNameScreen()
    }

    val birthdateScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        BirthdateScreen()
    }

    val phoneNumberScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        PhoneScreen()
    }

    val phoneVerificationScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        PhoneValidationScreen()
    }

    val usernameScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        UserNameScreen()
    }

    val scanContactScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        ScanContactScreen()
    }

    val firstNotificationScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        FirstNotificationScreen()
    }

    val notificationPermissionScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        NotificationPermissionScreen()
    }

    val elreVikScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        ElreVikScreen()
    }

    val garteZoScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { _, _ ->
        GarteZoScreen()
    }

    /**
     * The parameter named context is the AnimatedVisibilityScope and goes unused. The argument
     * arrives as a string because RouteTemplate declares every argument with StringType, so it is
     * parsed here. For example, a route ending in numberOfDaysRemaining=7 yields 7L. A missing
     * argument throws NullPointerException at the !!, and a non-numeric value throws
     * NumberFormatException. The parsed value is passed as timestamp, with LoadingDestination as
     * pendingDeletionFrom.
     */
    val daysRemainingScreen: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit = { context, backStackEntry ->
        val daysRemaining = backStackEntry.arguments?.getString("numberOfDaysRemaining")?.toLong()!!
        PendingDeletionEntry(
            timestamp = daysRemaining,
            pendingDeletionFrom = Destination.LoadingDestination,
        )
    }
}
