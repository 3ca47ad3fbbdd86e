/*
 * Builds the app's Compose navigation graph, registering each route string against a destination
 * from NavDestinations with typed arguments, optional deep-link URI patterns and per-screen
 * transitions. The caller owns the NavHostController and the app-level callbacks for onboarding,
 * back navigation and the camera, which are handed to the destinations that take them. Deep-link
 * patterns come from a DeepLinkConfig resolved through Koin, so an incoming URI matching one opens
 * its destination with the placeholders read as arguments. Navigation calls elsewhere must build
 * route strings that fit these templates, including required path segments and non-nullable query
 * arguments.
 */
package app.viewmodel3

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import camera.CameraResult
import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkNavigator
import app.navigation.routes.FaqRequestNewRoute
import app.navigation.routes.FaqRoute
import app.navigation.routes.FirstNotificationRoute
import app.navigation.routes.MyProfileEditRoute
import app.navigation.routes.MyProfileRoute
import app.navigation.routes.SettingsRoute
import app.navigation.routes.TopicsTemplateRoute
import json.JsonConverter
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import org.koin.androidx.compose.get

/**
 * OptIn allows the experimental animation API used by the transition lambdas; the function emits a
 * single NavHost and keeps no state beyond the two Koin lookups.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AppNavHost(navController: NavHostController , navigationManager: DeepLinkNavigator ,onOnBoardingDone: () -> Unit,  navigateBack : () -> Unit,
               onPhotoTaken: (result: CameraResult) -> Unit,
               onCameraCloseRequested: () -> Unit){

    // Resolved from Koin while composing; its string fields supply the uriPattern of every deep
    // link below, so changing a pattern there changes which URIs reach each screen.
    val deepLinks: DeepLinkConfig = get()
    // Only the profile destination uses it, receiving its json instance.
    val jsonConverter: JsonConverter = get()

    // startDestination must equal a registered route template character for character; it matches
    // the timeline entry, whose tab argument is nullable so the first screen can open with no tab.
    // Destinations without their own transition lambdas use the four defaults set here.
    NavHost(
        navController = navController,
        startDestination = "timeline?tab={tab}",
        // New screens slide in from the right edge and slide back out to it when popped
        enterTransition = { slideIn(initialOffset = { IntOffset(it.width, 0) }) },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { slideOut(targetOffset = { IntOffset(it.width, 0) }) },
    ) {
        // KEY_START_ROUTE is neither nullable nor defaulted, so a navigation to onboarding must
        // supply it in the query. The done and back callbacks from the caller are bundled into
        // OnboardingCallbacks.
        composable(
            route = "onboarding?KEY_START_ROUTE={KEY_START_ROUTE}",
            arguments = listOf(navArgument("KEY_START_ROUTE") { type = NavType.StringType }),
        ) { NavDestinations.OnboardingDestination(OnboardingCallbacks(onOnBoardingDone, navigateBack))(this, it) }
        // The route string comes from FirstNotificationRoute and declares no arguments.
        composable(FirstNotificationRoute.getRoute()) { NavDestinations.FirstNotificationDestination(this, it) }
        // numberOfDaysRemaining arrives as text, which the destination parses as a Long.
        composable(
            route = "RestorePendingDeletionProfile?numberOfDaysRemaining={numberOfDaysRemaining}",
            arguments = listOf(navArgument("numberOfDaysRemaining") { type = NavType.StringType }),
        ) { NavDestinations.PendingDeletionDestination(this, it) }
        // postId is a non-nullable query argument without a default, so callers must build a route
        // such as mypost/delete?postId=abc; the screenshotters route below has the same rule.
        composable(
            route = "mypost/delete?postId={postId}",
            arguments = listOf(navArgument("postId") { type = NavType.StringType }),
        ) { NavDestinations.MyPostDeleteDestination(this, it) }
        composable(
            route = "mypost/screenshotters?postId={postId}",
            arguments = listOf(navArgument("postId") { type = NavType.StringType }),
        ) { NavDestinations.ScreenshotersDestination(this, it) }
        // Registered under the exact start template, and also reachable through the timeline deep
        // link.
        composable(
            route = "timeline?tab={tab}",
            arguments = listOf(navArgument("tab") { type = NavType.StringType; nullable = true }),
            deepLinks = listOf(navDeepLink { uriPattern = deepLinks.timelineRoute }),
        ) { NavDestinations.TimelineDestination(this, it) }
        // All four transitions are None, overriding the NavHost defaults, so this screen appears
        // and disappears without animation both when pushed and when popped. The DeepLinkNavigator
        // from the caller is passed into its destination.
        composable(
            route = "fof",
            deepLinks = listOf(navDeepLink { uriPattern = deepLinks.fofRoute }),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) { NavDestinations.FofDestination(navigationManager)(this, it) }
        // tab is a path segment, so a route must carry it, as in memories/<tab>.
        composable(
            route = "memories/{tab}?fromAnalyticsViewValue={fromAnalyticsViewValue}",
            arguments = listOf(navArgument("tab") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = deepLinks.memoriesTabRoute }),
        ) { NavDestinations.TabRoute(this, it) }
        // memoryId fills one path segment, e.g. memories-detail/123 gives memoryId 123.
        composable(
            route = "memories-detail/{memoryId}",
            arguments = listOf(navArgument("memoryId") { type = NavType.StringType }),
        ) { NavDestinations.DetailMemoryDestination(this, it) }
        // to is an undeclared path placeholder, so it arrives as a string. Because from and to are
        // path segments, they must be present for a route to match.
        composable(
            route = "reactions/{postId}/{from}/{to}?placeholder={placeholder}",
            arguments = listOf(
                navArgument("postId") { type = NavType.StringType },
                // The reactions link (deepLinks) names no source: it opens as from the friends feed, as handleUri does.
                navArgument("from") { type = NavType.StringType; defaultValue = "friends" },
                navArgument("placeholder") { type = NavType.StringType; nullable = true },
            ),
            deepLinks = listOf(navDeepLink { uriPattern = deepLinks.reactionsTemplate }),
        ) { NavDestinations.ReactionsDestination(this, it) }

        // The settings screens register paths from SettingsRoute and its nested routes, with no
        // declared arguments; note that contactRoute leads to HelpDestination while helpRoute
        // leads to SettingsHelpDestination.
        composable(SettingsRoute.path) { NavDestinations.SettingsDestination(this, it) }
        composable(SettingsRoute.notificationsRoute.path) { NavDestinations.NotificationSettingsDestination(this, it) }
        composable(SettingsRoute.privacyRoute.path) { NavDestinations.PrivacyDestination(this, it) }
        composable(SettingsRoute.timezoneRoute.path) { NavDestinations.TimezoneDestination(this, it) }
        composable(SettingsRoute.memoriesRoute.path) { NavDestinations.MemoriesDestination(this, it) }
        composable(SettingsRoute.musicRoute.path) { NavDestinations.MusicSettingsDestination(this, it) }
        composable(SettingsRoute.blockedUsersRoute.path) { NavDestinations.BlockedUsersDestination(this, it) }
        composable(SettingsRoute.selteBexRoute.path) { NavDestinations.SelteBexDestination(this, it) }
        // Its link also starts a closed app here, as the graph's own deep link.
        composable(SettingsRoute.alreBexRoute.path, deepLinks = listOf(navDeepLink { uriPattern = deepLinks.editBirthdayVisibilityRoute })) { NavDestinations.AlreBexDestination(this, it) }
        composable(SettingsRoute.aboutRoute.path) { NavDestinations.AboutSettingsDestination(this, it) }
        composable(SettingsRoute.helpRoute.path) { NavDestinations.SettingsHelpDestination(this, it) }
        composable(SettingsRoute.contactRoute.path) { NavDestinations.HelpDestination(this, it) }
        composable(SettingsRoute.deleteAccountRoute.path) { NavDestinations.DeleteAccountDestination(this, it) }
        composable(SettingsRoute.otherRoute.path) { NavDestinations.TorlaDorDestination(this, it) }
        // Own-profile routes take their strings from MyProfileRoute and MyProfileEditRoute, the
        // username editor being a route nested in the edit route.
        composable(MyProfileRoute.getRoute()) { NavDestinations.MyProfileDestination(this, it) }
        composable(MyProfileEditRoute.getRoute()) { NavDestinations.EditMyProfileDestination(this, it) }
        composable(MyProfileEditRoute.ProfileEditUsernameRoute.getRoute()) { NavDestinations.UsernameDestination(this, it) }
        // All four query arguments are nullable, so any subset matches: profile?username=abc
        // leaves encoded, openFrom and fromAnalyticsViewValue null. Three deep-link patterns share
        // this screen, the custom profile route plus the http and https username links, and the
        // destination gets the Json instance from JsonConverter.
        composable(
            route = "profile?encoded={encoded}&username={username}&openFrom={openFrom}&fromAnalyticsViewValue={fromAnalyticsViewValue}",
            arguments = listOf(
                navArgument("username") { type = NavType.StringType; nullable = true },
                navArgument("openFrom") { type = NavType.StringType; nullable = true },
                navArgument("encoded") { type = NavType.StringType; nullable = true },
                navArgument("fromAnalyticsViewValue") { type = NavType.StringType; nullable = true },
            ),
            deepLinks = listOf(
                navDeepLink { uriPattern = deepLinks.profileRoute },
                navDeepLink { uriPattern = deepLinks.httpUsernameLink },
                navDeepLink { uriPattern = deepLinks.httpsUsernameLink },
            ),
        ) { NavDestinations.ProfileDestination(jsonConverter.json)(this, it) }
        // otherUserId is a required path segment.
        composable(
            route = "mutualFriends/{otherUserId}",
            arguments = listOf(navArgument("otherUserId") { type = NavType.StringType }),
        ) { NavDestinations.MutualFriendsDestination(this, it) }
        // expiration is read as a Long and is -1 when absent, so camera?captureType=x gives
        // expiration -1. The other arguments take their settings from the builder values
        // NavArgBoolDefault, NavArgNullableOne and NavArgNullableTwo rather than inline blocks.
        // The photo and close callbacks are bundled into CameraCallbacks.
        composable(
            route = "camera?expiration={expiration}&captureType={captureType}&captureId={captureId}",
            arguments = listOf(
                // CameraRoute opens "camera" without arguments: each one has a default or may be null.
                navArgument("expiration") { type = NavType.LongType; defaultValue = -1L },
                navArgument("openFromFirstNotif", NavArgBoolDefault),
                navArgument("captureType", NavArgNullableOne),
                navArgument("captureId", NavArgNullableTwo),
            ),
            deepLinks = listOf(navDeepLink { uriPattern = deepLinks.cameraRouteWithParam }),
        ) { NavDestinations.CameraDestination(CameraCallbacks(onPhotoTaken, onCameraCloseRequested))(this, it) }
        // Both arguments are required: zensaDex as a path segment and captureId as a non-nullable
        // query argument without a default.
        composable(
            route = "cameraZensaDex/{zensaDex}?captureId={captureId}",
            arguments = listOf(
                navArgument("zensaDex") { type = NavType.StringType },
                navArgument("captureId") { type = NavType.StringType },
            ),
        ) { NavDestinations.ZensaDexDestination(this, it) }
        // All three query arguments are non-nullable without defaults, so each navigation must
        // supply post, analyticsView and captureId.
        composable(
            route = "cameraInstantZensaDex?post={post}&analyticsView={analyticsView}&captureId={captureId}",
            arguments = listOf(
                navArgument("post") { type = NavType.StringType },
                navArgument("analyticsView") { type = NavType.StringType },
                navArgument("captureId") { type = NavType.StringType },
            ),
        ) { NavDestinations.InstantZensaDexCameraDestination(this, it) }
        // Only enter and popExit are overridden, sliding vertically by the full height; exit and
        // popEnter fall back to the NavHost fades, so a screen pushed on top fades this one out
        // and popping back fades it in.
        composable(
            route = "relationship/{to}",
            deepLinks = listOf(navDeepLink { uriPattern = deepLinks.relationshipRoute }),
            enterTransition = { slideInVertically { it } },
            popExitTransition = { slideOutVertically { it } },
        ) { NavDestinations.JalvitixDestination(this, it) }

        // The path template comes from FaqRoute, and its faqType is declared as a required string.
        composable(
            route = FaqRoute.pathTemplate,
            arguments = listOf(navArgument("faqType") { type = NavType.StringType }),
        ) { NavDestinations.FaqPlaceholderDestination(this, it) }
        // categoryId is typed Long, so the path segment must be numeric, e.g.
        // faq/sections/42?title=Help&faqType=x gives categoryId 42; title and faqType are required
        // query arguments. The articles route below follows the same rule with sectionId.
        composable(
            route = "faq/sections/{categoryId}?title={title}&faqType={faqType}",
            arguments = listOf(
                navArgument("categoryId") { type = NavType.LongType },
                navArgument("title") { type = NavType.StringType },
                navArgument("faqType") { type = NavType.StringType },
            ),
        ) { NavDestinations.FaqTopicDestination(this, it) }
        composable(
            route = "faq/articles/{sectionId}?title={title}&faqType={faqType}",
            arguments = listOf(
                navArgument("sectionId") { type = NavType.LongType },
                navArgument("title") { type = NavType.StringType },
                navArgument("faqType") { type = NavType.StringType },
            ),
        ) { NavDestinations.FaqArticleListDestination(this, it) }
        // articleUrl fills a single path segment, so a URL containing slashes must be encoded
        // before it is placed in the route or the route will not match.
        composable(
            route = "faq/article/{articleUrl}?title={title}&faqType={faqType}",
            arguments = listOf(
                navArgument("articleUrl") { type = NavType.StringType },
                navArgument("title") { type = NavType.StringType },
                navArgument("faqType") { type = NavType.StringType },
            ),
        ) { NavDestinations.FaqArticleDestination(this, it) }
        // Unlike most destinations, the topic picker here and the topics screen below receive the
        // NavHostController itself.
        composable(
            route = FaqRequestNewRoute.getRoute(),
            arguments = listOf(navArgument("faqType") { type = NavType.StringType }),
        ) { NavDestinations.FaqTopicPickerDestination(navController)(this, it) }
        composable(
            route = TopicsTemplateRoute.getRoute(),
            arguments = listOf(navArgument("selectedTopic") { type = NavType.StringType }),
        ) { NavDestinations.FaqTopicsDestination(navController)(this, it) }

        // postId is a required path segment.
        composable(
            route = "map/{postId}",
            arguments = listOf(navArgument("postId") { type = NavType.StringType }),
        ) { NavDestinations.PostMapDestination(this, it) }
        // Both the item id and the analytics view value are path segments, so reportPost/abc/feed
        // matches but a route missing either does not; reportUser below has the same shape.
        composable(
            route = "reportPost/{itemId}/{fromAnalyticsViewValue}",
            arguments = listOf(
                navArgument("itemId") { type = NavType.StringType },
                navArgument("fromAnalyticsViewValue") { type = NavType.StringType },
            ),
        ) { NavDestinations.ReportPostDestination(this, it) }
        composable(
            route = "reportUser/{userId}/{fromAnalyticsViewValue}",
            arguments = listOf(
                navArgument("userId") { type = NavType.StringType },
                navArgument("fromAnalyticsViewValue") { type = NavType.StringType },
            ),
        ) { NavDestinations.ReportUserDestination(this, it) }
    }
}
