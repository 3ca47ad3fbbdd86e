/*
 * Models the discovery layout: a single page, tabs with the current page, or nothing.
 */
package discovery.tabs

import app.collections.ReadOnlyList

sealed interface PageState {
    data class OnePage(val page: DiscoveryPage) : PageState
    data class Tabs(val tabs: ReadOnlyList<DiscoveryTab>, val currentPage: DiscoveryPage) : PageState
    object None : PageState
}
