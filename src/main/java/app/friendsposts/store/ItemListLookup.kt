/*
 * Swaps the source post into a row's usersPosts through replacePost and returns a copied row, or
 * null when the row or replacePost's result is null.
 */
package app.friendsposts.store

import app.entities.Post
import app.entities.UserPosts
import posts2.replacePost
import app.dalvirex.FriendOfFriendsRow

class ItemListLookup(
    val source: Post,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // A non-null item that is not a FriendOfFriendsRow fails this cast with a
        // ClassCastException.
        val current = item as FriendOfFriendsRow?
        val updatedPosts: List<UserPosts>? = current?.usersPosts.replacePost(source)
        return if (updatedPosts != null && current != null) current.copy(usersPosts = updatedPosts) else null
    }
}
