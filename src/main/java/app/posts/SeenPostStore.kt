package app.posts

/**
 * Store of seen post ids
 */
interface SeenPostStore {

    fun isSeen(postId: String): Boolean
    /**
     * After this call, isSeen returns true for the same id.
     */
    fun markSeen(postId: String)
}
