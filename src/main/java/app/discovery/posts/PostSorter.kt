package app.discovery.posts

import app.entities.Post
import app.entities.UserPosts

class PostSorter {

    // Main posts first, then the remaining ones ordered by the time they were taken.
    fun orderPostsByStatus(userPosts: UserPosts): UserPosts {
        // groupBy keeps input order, so main posts stay as given; secondary posts sort oldest
        // first, stable on ties.
        val partitionBy = userPosts.posts.groupBy { it.isMain }
        val main = partitionBy[true]
        val secondary = partitionBy[false]
        return userPosts.withPosts(buildList<Post> {
            if (main != null) addAll(main)
            if (secondary != null) addAll(secondary.sortedWith { a, b ->
                compareValues(a.takenAt,b.takenAt)
            })
        })
    }

}
