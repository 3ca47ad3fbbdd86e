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
import destination.Destination
import firstnotification.FirstNotificationScreen
import notificationpermission.NotificationPermissionScreen
import ui.graphics.motion.v_2
import onboarding.phone.ui.PhoneScreen
import elrevik.ElreVikScreen

/**
 * Each entry fits the content slot of the animated composable builder. All but the
 * pending-deletion entry ignore both the v_2 scope and the back stack entry.
 */
object OnboardingScreens {
    val valuePropositionScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        WalkthroughScreen()
    }

    val fullNameScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        FullNameScreen()
    }

    val birthdateScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        BirthdateScreen()
    }

    val phoneNumberScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        PhoneScreen()
    }

    val phoneVerificationScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        PhoneValidationScreen()
    }

    val usernameScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        UserNameScreen()
    }

    val scanContactScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        ScanContactScreen()
    }

    val firstNotificationScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        FirstNotificationScreen()
    }

    val notificationPermissionScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        NotificationPermissionScreen()
    }

    val elreVikScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        ElreVikScreen()
    }

    val garteZoScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { _, _ ->
        GarteZoScreen()
    }

    /**
     * Reads the day count from the route's query argument. A missing argument throws
     * NullPointerException at the !!, and a non-numeric value throws NumberFormatException, so
     * routes should come from buildDaysRemainingRoute.
     */
    val daysRemainingScreen: @Composable (v_2, NavBackStackEntry) -> Unit = { context, backStackEntry ->
        val daysRemaining = backStackEntry.arguments?.getString("numberOfDaysRemaining")?.toLong()!!
        PendingDeletionEntry(
            daysRemaining = daysRemaining,
            nextPageRoute = Destination.LoadingDestination,
        )
    }
}
