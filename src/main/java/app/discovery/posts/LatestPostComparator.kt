/*
 * Orders users by the takenAt of their first listed post; users with no posts sort first.
 */
package app.discovery.posts

import app.entities.UserPosts

class LatestPostComparator : Comparator<UserPosts> {
    override fun compare(o1: UserPosts, o2: UserPosts): Int {
        return compareValues(o1.posts.firstOrNull()?.takenAt, o2.posts.firstOrNull()?.takenAt)
    }
}
