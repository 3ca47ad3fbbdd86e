package app.discovery.posts

import app.entities.Post
import app.entities.UserPosts

// Compares users by the time of their most recent post.
class LatePostComparator : Comparator<UserPosts> {
    /**
     * Oldest latest post first; users with no posts give null and sort first.
     */
    override fun compare(o1: UserPosts, o2: UserPosts): Int {
        return compareValues(latestPost(o1)?.takenAt, latestPost(o2)?.takenAt)
    }

    private fun latestPost(userPosts: UserPosts): Post? {
        return userPosts.posts.maxByOrNull { it.takenAt }
    }
}
