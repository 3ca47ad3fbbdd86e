/*
 * Turns incoming URIs, direct timeline requests and pop requests into NavEvents published on one
 * shared flow that a collector applies to navigation. handleUri first checks the app scheme and
 * maps the host to an EventEnumNames entry, then builds a route from path segments or the tab
 * query. A matching web username link then replaces that route, and a camera host replaces it
 * again. Only a non-null route is emitted, but the returned flag is true whenever the scheme or a
 * username link matched.
 */
package app.deeplink2

import android.net.Uri
import app.logging.Logger2
import app.navigation.routes.CameraRoute
import app.navigation.routes.MemoryRoute
import app.navigation.routes.OnboardingRoute
import app.navigation.routes.StartRoute
import app.navigation.routes.ProfileUsernameRoute
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.RelationshipRoute
import app.navigation.routes.SettingsRoute
import app.navigation.routes.TimelineFirstTabRoute
import app.navigation.routes.TimelineSecondTabRoute
import app.navigation.routes.TimelineThirdTabRoute
import app.parser.DeepLinkParser
import app.jalvitix.links.TabNames as Music2
import app.rum.events.EventEnumNames
import app.timeline.Tabs
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Locale

class DeepLinkNavigatorImpl(private val config: DeepLinkConfig, private val parser: DeepLinkParser): DeepLinkNavigator {
    /**
     * Without replay, tryEmit never suspends; with no subscriber the event is lost, and with a
     * slow subscriber a second quick event evicts the buffered one.
     */
    private val eventChannel = MutableSharedFlow<NavEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val eventFlow = eventChannel.asSharedFlow()

    override fun navigateDirection(direction: TimelineFirstTabRoute) {
        // Wrapping gives the event SearchRoute state, so NavigateHandler clears the whole back
        // stack before opening the first tab.
        eventChannel.tryEmit(DirectRoute(direction))
    }

    override fun navigateRoute(direction: NavRoute) {
        eventChannel.tryEmit(direction)
    }

    override fun getEvents(): SharedFlow<NavEvent> = eventFlow

    override fun pop() {
        eventChannel.tryEmit(PopEvent)
    }

    override fun handleUri(uri: Uri): Boolean {
        var isHandled = false
        var route: NavRoute? = null
        // The comparison ignores case, and a URI without a scheme skips this whole block.
        if (uri.scheme?.equals(other = config.scheme, ignoreCase = true) == true) {
            isHandled = true
            // The host is lowercased and must equal a surfaceName exactly; an unknown host gives a
            // null domain, so no route, yet the URI still counts as handled.
            val domain = uri.host?.lowercase(Locale.ROOT)
                .let { host -> EventEnumNames.values().firstOrNull { host == it.surfaceName } }
            with(uri.pathSegments ?: emptyList<String>()) {
                route = when (domain) {
                    EventEnumNames.App -> when (val username = firstOrNull()) {
                        // The first path segment is the username; a missing or empty segment
                        // yields no route.
                        null -> null
                        "" -> null
                        else -> ProfileUsernameRoute(username)
                    }

                    // The bare memories link opens the memories screen on its first tab, the calendar.
                    EventEnumNames.Camera -> when (val openFromFirstNotif = firstOrNull()) {
                        null -> MemoryRoute("calendar", null)
                        else -> MemoryRoute(openFromFirstNotif, null)
                    }

                    // Only exactly two segments are accepted: the post id, then a destination
                    // matched by path ignoring case, falling back to RealMojis; the source is
                    // always Friends.
                    EventEnumNames.Reactions -> when (size) {
                        2 -> {
                            val postId = firstOrNull()
                            val someUser = getOrNull(1)
                            val someDestination = someUser
                                ?.let { user ->
                                    ReactionsNavigation.ReactionsDestination.values()
                                        .firstOrNull { it.path.equals(user, true) }
                                }
                                ?: ReactionsNavigation.ReactionsDestination.RealMojis
                            val someSource = ReactionsNavigation.ReactionsSource.Friends
                            if (postId != null) ReactionsNavigation.reactionsDirection(postId, someSource, someDestination, null) else null
                        }

                        else -> null
                    }

                    // Only one segment is accepted; an unmatched name takes values()[1], whose
                    // ordinal 1 gives RelationshipRoute(2).
                    EventEnumNames.Relationship -> when (size) {
                        1 -> {
                            // falls back to the second relationship tab
                            val relation = firstOrNull()
                                ?.lowercase(Locale.ROOT)
                                ?.let { name -> Music2.values().firstOrNull { it.value.equals(name, true) } }
                                ?: Music2.values()[1]
                            RelationshipRoute(relation.ordinal + 1)
                        }

                        else -> null
                    }

                    // A missing tab query, or one matching no friendsFeedName ignoring case, opens
                    // the first tab.
                    EventEnumNames.Timeline -> when (val genericName = uri.getQueryParameter("tab")) {
                        null -> TimelineFirstTabRoute
                        else -> {
                            Tabs.values().firstOrNull { feed -> feed.friendsFeedName.equals(genericName, true) }
                                ?.let { feedName ->
                                    when (feedName) {
                                        Tabs.Friends -> TimelineFirstTabRoute
                                        Tabs.Explore -> TimelineSecondTabRoute
                                        Tabs.You -> TimelineThirdTabRoute
                                    }
                                } ?: TimelineFirstTabRoute
                        }
                    }

                    // These hosts map to fixed routes and ignore any path segments.
                    EventEnumNames.You -> TimelineThirdTabRoute
                    EventEnumNames.Onboarding -> OnboardingRoute(StartRoute.BIRTHDAY_MISSING_VALUE)
                    EventEnumNames.OnboardingThumbprint -> OnboardingRoute(StartRoute.BIRTHDAY_USER_CHANGE)
                    EventEnumNames.AlreBex -> SettingsRoute.alreBexRoute
                    null -> null
                }
            }
        }

        // A web username link (http or https, on the app's link host) opens that user's profile.
        val usernameLink = "${uri.scheme}://${uri.host}/{username}"
        if ((usernameLink == config.httpUsernameLink || usernameLink == config.httpsUsernameLink) && uri.pathSegments.size == 1) {
            isHandled = true
            route = ProfileUsernameRoute(uri.pathSegments[0])
        }

        // The camera link (the first notification's, with or without its flag) opens the camera.
        if ("${uri.scheme}://${uri.host}".equals(config.cameraRoute, ignoreCase = true)) route = CameraRoute()

        // The flag is logged before it is returned.
        route?.let(::navigateRoute)
        return isHandled.also { Logger2.log("onDeeplink: $uri, isHandled: $it") }
    }
}
