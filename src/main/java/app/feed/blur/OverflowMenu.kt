/*
 * Draws a post header's more button and the dropdown it opens, filled by PostOverflowMenuContent.
 * One remembered expanded flag drives both the button and the menu. The content also gets a
 * TabStateHolder built around that same flag, and its dispose sets the flag to false, which closes
 * the menu.
 */
package app.feed.blur

import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.design.bottombar.TabStateHolder
import app.design.bottombar.ToolbarIcon
import app.moment.FriendRequestState
import app.moment.PostViewState
import app.moment.PostsViewState
import app.ui.model.BasicUserUi

/**
 * The more button of a post's header and its menu: profile, share, hide and report. Picking an
 * entry closes the menu.
 */
@Composable
fun OverflowMenu(
    overflow: PostsViewState.OverflowState,
    owner: PostsViewState.Owner,
    photoUrl: String?,
    onClickProfile: (BasicUserUi, FriendRequestState) -> Unit,
    onClickShareUser: (String) -> Unit,
    onClickHideUser: (BasicUserUi, FriendRequestState) -> Unit,
    onOverflowDisplayed: (Boolean) -> Unit,
    onClickReport: (String) -> Unit,
    post: PostViewState,
) {
    val expanded = remember { mutableStateOf(false) }
    // Keyed on expanded, which remember keeps as the same state object across recompositions, so
    // the holder is built once and always reads and clears the live flag.
    val menu = remember(expanded) {
        object : TabStateHolder {
            override val state: MutableState<*> get() = expanded

            override fun dispose() {
                expanded.value = false
            }
        }
    }
    Box {
        IconButton(onClick = { expanded.value = !expanded.value }) {
            ToolbarIcon()
        }
        // Dismissing by a tap outside or by back clears the flag, as dispose does.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            PostOverflowMenuContent(
                overflow,
                owner,
                photoUrl,
                onClickProfile,
                onClickShareUser,
                onClickHideUser,
                onOverflowDisplayed,
                onClickReport,
                post,
            )(menu)
        }
    }
}
