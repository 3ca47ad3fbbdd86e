/*
 * Closed set of timeline tabs: friends, or public per discovery page.
 */
package app.feed.topbar

import discovery.tabs.DiscoveryPage

public sealed interface TimelineTab {

    public object FriendsTab : TimelineTab

    public data class PublicTab(val page: DiscoveryPage) : TimelineTab
}
