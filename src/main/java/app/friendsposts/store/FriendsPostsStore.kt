package app.friendsposts.store

import app.entities.UserPosts
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow

/**
 * The friends-of-friends feed kept on the device: the users' posts loaded so far and the cursor of
 * the next page.
 */
interface FriendsPostsStore {
    /** The stored feed; Idle while nothing is stored. */
    val itemsFlow: Flow<PostUpload>

    /** The cursor of the next page; null when nothing is stored or the last page was reached. */
    val namesFlow: Flow<String?>

    /** Adds a further page after the stored posts and keeps its cursor. */
    suspend fun updateItems(posts: List<UserPosts>, next: String?)

    /** Replaces the stored posts with a first page and its cursor. */
    suspend fun replaceItems(posts: List<UserPosts>, next: String?)
}
