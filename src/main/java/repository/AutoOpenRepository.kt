package repository

/**
 * Lets the picker open by itself at most once per post for as long as the app runs.
 */
class AutoOpenRepository {
    private val openedPosts = mutableSetOf<String>()

    suspend fun isAutoOpenAllowed(postId: String): Boolean = synchronized(openedPosts) { openedPosts.add(postId) }
}
