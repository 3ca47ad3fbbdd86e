/*
 * Bundles the tab inputs so a caller can invoke the object like a composable; invoke forwards
 * every field unchanged to MemoriesTabs.
 */
package app.pager2

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

class PagerItemContent(
    val items: ReadOnlyList<HomeSection>,
    val item: HomeSection,
    val fraction: Float,
    val pageIndex: Int,
    val onPageSelected: (HomeSection) -> Unit
) {
    @Composable
    operator fun invoke() {
        MemoriesTabs(
            items,
            item,
            fraction,
            pageIndex,
            onPageSelected
        )
    }
}
