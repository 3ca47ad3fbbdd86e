/*
 * Renders a horizontal row of dot indicators, one per post, and highlights the dot whose position
 * matches the selected index.
 */
package app.feed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collections.ReadOnlyList
import app.moment.PostViewState
import app.theme.LocalAppColors

@Composable
fun postList(posts: ReadOnlyList<PostViewState>, selectedIndex: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(top = 10.dp)
    ) {
        // Each repeat index is compared with selectedIndex, so an index outside 0 until posts.size
        // leaves every dot muted; with three posts and selectedIndex 1, only the middle dot uses
        // onBackground.
        repeat(posts.size) {
            postIndicator(
                size = 6.dp,
                color = if (selectedIndex == it) LocalAppColors.current.onBackground
                else LocalAppColors.current.grayScale.muted,
                modifier = Modifier.padding(horizontal = 4.dp)
            )
        }
    }
}
