/*
 * Describes one discovery tab: its page, display data and selection state.
 */
package discovery.tabs

data class DiscoveryTab(
    val page: DiscoveryPage,
    val icon: Int,
    val title: String,
    val isSelected: Boolean,
    val accessibilityTag: String
)
