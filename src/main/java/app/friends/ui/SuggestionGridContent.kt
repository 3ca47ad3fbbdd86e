/*
 * Fills a lazy grid with friend suggestions. It adds an optional full-width header, then a
 * full-width empty item, then either one full-width loading item or one FriendRow per suggestion,
 * depending on the state. Because the class is itself a LazyGridScope function, it can be passed
 * wherever grid content is expected.
 */
package app.friends.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.moment.FriendRequestState
import app.theme.Spacing
import app.ui.model.BasicUserUi
import fof.ui.state.FofFeedState.Suggestions
import app.image.ImageLoader
class SuggestionGridContent(
    val headerContent: (@Composable () -> Unit)?,
    val state: Suggestions,
    val scope: ImageLoader,
    val onTextChange: (String, String?) -> Unit,
    val onItemClick: (BasicUserUi, FriendRequestState) -> Unit,
    val onCloseClick: (BasicUserUi) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        headerContent?.let {
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                headerContent()
            }
        }
        scope.item(span = { GridItemSpan(maxLineSpan) }, content = FriendsPreviews.emptyItemContent)
        // itemInScreen is 4 with a header and 2 without. Both values are even, so subtracting it
        // never changes whether the remainder below is zero.
        val itemInScreen = listOfNotNull(headerContent?.let { 2 }, 2)
            .sum()
        if (state is Suggestions.LoadingSuggestions) {
            scope.item(span = { GridItemSpan(maxLineSpan) }, content = FriendsPreviews.loadingItemContent)
        } else if (state is Suggestions.WithData) {
            // With a header, index 0 gives (0 - 4) % 2 = 0, so the start padding is Spacing.xm.
            // Index 1 gives -3 % 2 = -1 in Kotlin, so the end padding is Spacing.xm instead.
            scope.items(
                count = state.suggestions.size,
                contentType = { state.suggestions[it] },
            ) { index ->
                // Items alternate between the two columns, so the inner side gets the extra padding
                val itemModifier = Modifier
                    .padding(horizontal = Spacing.xs)
                    .padding(bottom = Spacing.l)
                    .padding(
                        start = if ((index - itemInScreen) % 2 == 0) Spacing.xm else 0.dp,
                        end = if ((index - itemInScreen) % 2 == 0) 0.dp else Spacing.xm,
                    )
                // The invoke parameter shadows the ImageLoader property also named scope, so the
                // label is needed to pass the loader rather than the grid scope.
                FriendRow(
                    item = state.suggestions[index],
                    modifier = itemModifier,
                    scope = this@SuggestionGridContent.scope,
                    onTextChange = onTextChange,
                    onItemClick = onItemClick,
                    onCloseClick = onCloseClick,
                )
            }
        }
    }
}
