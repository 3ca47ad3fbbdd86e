/*
 * Sorts users in ascending order, by their newest post's time when byLate is set and otherwise by
 * their first listed post's time. Each user's posts are then reordered with PostSorter into a new
 * presized ArrayList.
 */
package app.discovery.posts

import app.entities.UserPosts

class UserPostsGrouper(
    private val postSorter: PostSorter
) {
    fun groupUserPosts(
        usersPosts: List<UserPosts>,
        byLate: Boolean
    ): ArrayList<UserPosts> {
        val sortedUsersPosts: List<UserPosts> = if (byLate) {
            usersPosts.sortedWith(LatePostComparator()).toList()
        } else {
            usersPosts.sortedWith(LatestPostComparator())
        }
        return sortedUsersPosts.mapTo(ArrayList(sortedUsersPosts.size)) {
            postSorter.orderPostsByStatus(it)
        }
    }
}
