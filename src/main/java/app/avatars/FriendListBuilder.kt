/*
 * Fills the lazy column with one item per mutual friend, sharing one FriendItemsContent across all
 * rows.
 */
package app.avatars

import androidx.compose.foundation.lazy.LazyListScope
import app.profile.viewmodel.MutualFriendsViewModel.MutualFriends
import app.profile.viewmodel.MutualFriendsViewModel

class FriendListBuilder(
    private val state: MutualFriends, private val viewModel: MutualFriendsViewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope){
        // Throws ClassCastException unless the state is Loaded, so this builder may only run from
        // the Loaded branch.
        val friends = (state as MutualFriends.Loaded).friends
        val itemContent = FriendItemsContent(friends, viewModel)
        scope.items(
            count = friends.size,
            key = null,
            contentType = ItemKeyLambda(friends, NoKeyLambda),
        ) { index -> itemContent(this, index) }
    }
}
