/*
 * Draws one lazy-list row: takes the friend at the given index, which must be below friends.size,
 * and renders a card that opens that friend's profile when clicked.
 */
package app.avatars

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.BasicUserUi
import app.profile.viewmodel.MutualFriendsViewModel

class FriendItemsContent(
        private val friends: List<BasicUserUi>, private val viewModel: MutualFriendsViewModel,) {

    @Composable
    operator fun invoke(
        items: LazyItemScope, index: Int
    ) {
        val friend = friends[index]
        FriendCard(friend, Modifier, FriendClickHandler(viewModel))
    }

}
