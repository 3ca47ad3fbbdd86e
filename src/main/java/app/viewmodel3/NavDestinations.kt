package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import camera.CameraResult
import app.deeplink2.DeepLinkNavigator
import kotlinx.serialization.json.Json

/**
 * Screen entry points, each in its own file of this package (FirstNotificationDestination.kt, ...):
 * lambda values with the (AnimatedContentScope, NavBackStackEntry) shape. Most pass a Content lambda
 * that takes a User to RouteContainer, which supplies the User. The graph finds each one by name, so
 * a screen that is left out of the build leaves its own route empty instead of the whole graph.
 */
object NavDestinations {
    val FirstNotificationDestination get() = destination("FirstNotificationDestination")
    val PendingDeletionDestination get() = destination("PendingDeletionDestination")
    val TimelineDestination get() = destination("TimelineDestination")
    val TabRoute get() = destination("TabRoute")
    val DetailMemoryDestination get() = destination("DetailMemoryDestination")
    val ReactionsDestination get() = destination("ReactionsDestination")
    val MutualFriendsDestination get() = destination("MutualFriendsDestination")
    val ZensaDexDestination get() = destination("ZensaDexDestination")
    val PreviewDestination get() = destination("PreviewDestination")
    val JalvitixDestination get() = destination("JalvitixDestination")
    val PostMapDestination get() = destination("PostMapDestination")
    val MyProfileDestination get() = destination("MyProfileDestination")
    val EditMyProfileDestination get() = destination("EditMyProfileDestination")
    val UsernameDestination get() = destination("UsernameDestination")
    val MyPostDeleteDestination get() = destination("MyPostDeleteDestination")
    val ScreenshotersDestination get() = destination("ScreenshotersDestination")
    val SettingsDestination get() = destination("SettingsDestination")
    val MemoriesDestination get() = destination("MemoriesDestination")
    val MusicSettingsDestination get() = destination("MusicSettingsDestination")
    val BlockedUsersDestination get() = destination("BlockedUsersDestination")
    val SelteBexDestination get() = destination("SelteBexDestination")
    val AlreBexDestination get() = destination("AlreBexDestination")
    val NotificationSettingsDestination get() = destination("NotificationSettingsDestination")
    val PrivacyDestination get() = destination("PrivacyDestination")
    val TimezoneDestination get() = destination("TimezoneDestination")
    val TorlaDorDestination get() = destination("TorlaDorDestination")
    val SettingsHelpDestination get() = destination("SettingsHelpDestination")
    val AboutSettingsDestination get() = destination("AboutSettingsDestination")
    val HelpDestination get() = destination("HelpDestination")
    val DeleteAccountDestination get() = destination("DeleteAccountDestination")
    val ReportPostDestination get() = destination("ReportPostDestination")
    val ReportUserDestination get() = destination("ReportUserDestination")
    val OnboardingDestination get() = destinationOf<OnboardingCallbacks>("OnboardingDestination")
    val FofDestination get() = destinationOf<DeepLinkNavigator>("FofDestination")
    val CameraDestination get() = destinationOf<CameraCallbacks>("CameraDestination")
    val InstantZensaDexCameraDestination get() = destination("InstantZensaDexCameraDestination")
    val ProfileDestination get() = destinationOf<Json>("ProfileDestination")
    val FaqPlaceholderDestination get() = destination("FaqPlaceholderDestination", "FaqDestinations")
    val FaqTopicDestination get() = destination("FaqTopicDestination", "FaqDestinations")
    val FaqArticleListDestination get() = destination("FaqArticleListDestination", "FaqDestinations")
    val FaqArticleDestination get() = destination("FaqArticleDestination", "FaqDestinations")
    val FaqTopicPickerDestination get() = destinationOf<NavHostController>("FaqTopicPickerDestination", "FaqDestinations")
    val FaqTopicsDestination get() = destinationOf<NavHostController>("FaqTopicsDestination", "FaqDestinations")
}

/** The destination value [name] held by the file [file].kt of this package, or [missing] when that file is not built. */
@Suppress("UNCHECKED_CAST")
internal fun <T> destination(name: String, missing: T, file: String = name): T =
    runCatching { Class.forName("app.viewmodel3.${file}Kt").getMethod("get$name").invoke(null) as T }.getOrDefault(missing)

/** A destination without arguments of its own; an empty screen when its file is not built. */
internal fun destination(name: String, file: String = name): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    destination(name, { _, _ -> }, file)

/** A destination that needs [P] from the graph; an empty screen when its file is not built. */
internal fun <P> destinationOf(name: String, file: String = name): (P) -> @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    destination(name, { _ -> { _, _ -> } }, file)

/** What the onboarding reports to the graph: done, or back to the main graph. */
class OnboardingCallbacks(val onBoardingDone: () -> Unit, val navigateBack: () -> Unit)

/** What the camera reports to the graph: a photo taken, or a close request. */
class CameraCallbacks(val onPhotoTaken: (CameraResult) -> Unit, val onCameraCloseRequested: () -> Unit)
