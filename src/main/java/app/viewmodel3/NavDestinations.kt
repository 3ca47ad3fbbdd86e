package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.avatars.MutualFriendsScreen
import app.block.BlockedUsersScreen
import app.camera.zensadex.PreviewScreen
import app.camera.zensadex.ZensaDexScreen
import app.deleteaccount.deleteAccountScreen
import app.deletion.PendingDeletionEntry
import app.destinations.Destination
import app.firstnotification.FirstNotificationScreen
import app.jalvitix.links.TabNames
import app.pelnolia.JalvitixScreen
import app.pelnolia.JalvitixTab
import app.help.ui.HelpScreen
import app.seltebex.ui.SelteBexRoute
import app.map.postmap.PostMapScreen
import detail.DetailMemoryScreen
import app.mentions.ui.ReactionsScreen
import app.music.ui4.MusicSettingsScreen
import app.myprofile.MyProfileScreen
import app.mypost.delete.MyPostDeleteScreen
import app.navigation.RouteContainer
import app.pager2.HomeScreen
import app.pager2.HomeSection
import app.profile.settings.Settings
import app.profile.username.UsernameRoute
import app.region.picker.TimezoneSettingsUi
import app.report.post.ReportPostScreen
import app.report.user.ReportUserScreen
import app.screenshot.ui.ScreenshoterListScreen
import app.settings.help.SettingsHelpScreen
import app.settings.notifications.SettingsNotifications
import app.timeline2.Timeline
import evraro.app.polling.RequirePolling
import alrebex.AlreBexRoute
import editmyprofile.EditMyProfileRoute
import memories3.MemoriesScreen
import settings.about.AboutSettingsScreen
import settings.privacy.PrivacyScreen
import torlador.TorlaDorScreen
import evraro.app.entities.User
import java.util.Locale

/**
 * Screen entry points held as lambda values in one object. Most routes come as a pair: a Content
 * lambda that takes a User, and a Destination lambda with the (AnimatedContentScope,
 * NavBackStackEntry) shape that passes that Content to RouteContainer, which supplies the User.
 */
object NavDestinations {

    val FirstNotificationContent: @Composable (User) -> Unit = { _ ->
        FirstNotificationScreen()
    }

    /**
     * Both lambda parameters are ignored. This screen takes no route arguments.
     */
    val FirstNotificationDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = FirstNotificationContent)
        }

    /**
     * The "numberOfDaysRemaining" argument is required and must be a number. A missing argument or
     * a null arguments bundle throws a NullPointerException through !!. Text that is not a valid
     * Long, such as "" or "3.5", throws a NumberFormatException from toLong(). For example, "30"
     * becomes 30L.
     */
    val PendingDeletionDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, backStackEntry ->
            val days = backStackEntry.arguments?.getString("numberOfDaysRemaining")!!.toLong()
            PendingDeletionEntry(days, Destination.EmptyDestination)
        }

    /**
     * This takes no User parameter, so it cannot be given to RouteContainer directly. PollingRoute
     * adapts it.
     */
    val TimelineContent: @Composable () -> Unit = {
        Timeline()
    }

    /**
     * The User from RouteContainer is dropped, and the timeline is shown only through
     * RequirePolling.
     */
    val PollingRoute: @Composable (User) -> Unit =
        {
            RequirePolling(TimelineContent)
        }

    val TimelineDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = PollingRoute)
        }

    /**
     * A missing "tab" argument or a null bundle becomes "", which falls through to the calendar
     * branch. Matching ignores the case of the argument, so "Calendar" and "calendar" select the
     * same section.
     */
    val TabRoute: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, backStackEntry ->
            val tabName =
                (backStackEntry.arguments?.getString("tab", "") ?: "").lowercase(Locale.getDefault())
            val section: HomeSection =
                when (tabName) {
                    "calendar" -> HomeSection.CalendarSection(0)
                    "video" -> HomeSection.VideoSection(false, 15)
                    else -> HomeSection.CalendarSection(0)
                }
            RouteContainer(content = { HomeScreen(section) })
        }

    val DetailMemoryContent: @Composable (User) -> Unit =
        {
            DetailMemoryScreen()
        }

    val DetailMemoryDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = DetailMemoryContent)
        }

    val ReactionsContent: @Composable () -> Unit =
        {
            ReactionsScreen()
        }

    /**
     * This wraps ReactionsContent the same way PollingRoute wraps the timeline. The User is not
     * passed on.
     */
    val ReactionsPollingRoute: @Composable (User) -> Unit =
        {
            RequirePolling(ReactionsContent)
        }

    val ReactionsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = ReactionsPollingRoute)
        }

    val MutualFriendsContent: @Composable (User) -> Unit =
        {
            MutualFriendsScreen()
        }

    val MutualFriendsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = MutualFriendsContent)
        }

    /**
     * The "zensaDex" argument is required. It throws a NullPointerException when it is missing,
     * and the raw string goes to ZensaDexScreen unchanged.
     */
    val ZensaDexDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, backStackEntry ->
            val zensaDex = backStackEntry.arguments?.getString("zensaDex")!!
            RouteContainer(content = { ZensaDexScreen(zensaDex) })
        }

    val PreviewContent: @Composable (User) -> Unit =
        {
            PreviewScreen()
        }

    val PreviewDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = PreviewContent)
        }

    /**
     * Unlike most routes here, this one calls its screen without RouteContainer, so
     * JalvitixScreen receives no User.
     */
    val JalvitixDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, backStackEntry ->
            var tab = JalvitixTab.Friends
            // The "to" argument selects the initial tab; unknown values fall back to Friends.
            val to = backStackEntry.arguments?.getString("to", "Friends")
            if (to != null) {
                // The match ignores case, so "requests" and "REQUESTS" resolve to the same entry.
                // When the key is absent, getString returns "Friends". Any unmatched text also
                // resolves to TabNames.Friends.
                val target =
                    TabNames.values().firstOrNull { it.value.equals(to, ignoreCase = true) } ?: TabNames.Friends
                // This when has no else branch, so it must list every TabNames entry. Adding an
                // entry stops compilation until it is mapped here.
                tab =
                    when (target) {
                        TabNames.Suggestions -> JalvitixTab.Suggestions
                        TabNames.Friends -> JalvitixTab.Friends
                        TabNames.Requests -> JalvitixTab.Requests
                    }
            }
            JalvitixScreen(tab)
        }

    val PostMapContent: @Composable (User) -> Unit =
        {
            PostMapScreen()
        }

    val PostMapDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = PostMapContent)
        }

    val MyProfileContent: @Composable (User) -> Unit =
        {
            MyProfileScreen()
        }

    val MyProfileDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = MyProfileContent)
        }

    /**
     * This passes the User from RouteContainer on to the screen. Most other Content lambdas ignore
     * it.
     */
    val EditMyProfileContent: @Composable (User) -> Unit =
        {
            EditMyProfileRoute(it)
        }

    val EditMyProfileDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = EditMyProfileContent)
        }

    /**
     * Like EditMyProfileContent, this hands the User to the route.
     */
    val UsernameContent: @Composable (User) -> Unit =
        {
            UsernameRoute(it)
        }

    val UsernameDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = UsernameContent)
        }

    val MyPostDeleteContent: @Composable (User) -> Unit =
        {
            MyPostDeleteScreen()
        }

    val MyPostDeleteDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = MyPostDeleteContent)
        }

    val ScreenshotersContent: @Composable (User) -> Unit =
        {
            ScreenshoterListScreen()
        }

    val ScreenshotersDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = ScreenshotersContent)
        }

    val SettingsContent: @Composable (User) -> Unit =
        {
            Settings()
        }

    val SettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = SettingsContent)
        }

    val MemoriesContent: @Composable (User) -> Unit =
        {
            MemoriesScreen()
        }

    val MemoriesDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = MemoriesContent)
        }

    val MusicSettingsContent: @Composable (User) -> Unit =
        {
            MusicSettingsScreen()
        }

    val MusicSettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = MusicSettingsContent)
        }

    val BlockedUsersContent: @Composable (User) -> Unit =
        {
            BlockedUsersScreen()
        }

    val BlockedUsersDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = BlockedUsersContent)
        }

    val SelteBexContent: @Composable (User) -> Unit =
        {
            SelteBexRoute()
        }

    val SelteBexDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = SelteBexContent)
        }

    val AlreBexContent: @Composable (User) -> Unit =
        {
            AlreBexRoute()
        }

    val AlreBexDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = AlreBexContent)
        }

    val NotificationSettingsContent: @Composable (User) -> Unit =
        {
            SettingsNotifications()
        }

    val NotificationSettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = NotificationSettingsContent)
        }

    val PrivacyContent: @Composable (User) -> Unit =
        {
            PrivacyScreen()
        }

    val PrivacyDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = PrivacyContent)
        }

    val TimezoneContent: @Composable (User) -> Unit =
        {
            TimezoneSettingsUi()
        }

    val TimezoneDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = TimezoneContent)
        }

    val TorlaDorContent: @Composable (User) -> Unit =
        {
            TorlaDorScreen()
        }

    val TorlaDorDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = TorlaDorContent)
        }

    val SettingsHelpContent: @Composable (User) -> Unit =
        {
            SettingsHelpScreen()
        }

    val SettingsHelpDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = SettingsHelpContent)
        }

    val AboutSettingsContent: @Composable (User) -> Unit =
        {
            AboutSettingsScreen()
        }

    val AboutSettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = AboutSettingsContent)
        }

    val HelpContent: @Composable (User) -> Unit =
        {
            HelpScreen()
        }

    val HelpDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = HelpContent)
        }

    val RouteDeleteAccount: @Composable (User) -> Unit =
        {
            deleteAccountScreen()
        }

    val DeleteAccountDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = RouteDeleteAccount)
        }

    val RouteReportPost: @Composable (User) -> Unit =
        {
            ReportPostScreen()
        }

    val ReportPostDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = RouteReportPost)
        }

    val ReportUserContent: @Composable (User) -> Unit =
        {
            ReportUserScreen()
        }

    val ReportUserDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
        { _, _ ->
            RouteContainer(content = ReportUserContent)
        }
}
