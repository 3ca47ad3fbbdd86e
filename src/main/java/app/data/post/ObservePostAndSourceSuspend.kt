/*
 * Given the latest value of each feed for one post id, picks the feed the post is taken from; the
 * repository's combine calls it on every emission.
 */
package app.data.post

import app.data.post.PostRepositoryImpl.FeedType
import app.entities.MyPosts
import app.entities.Post

internal class ObservePostAndSourceSuspend(private val postId: String) {
    operator fun invoke(
        feedSnapshot: MyPosts?,
        friendsFeed: Post?,
        globalFeed: Post?,
        fofFeed: Post?,
        specialFeed: Post?,
    ): Pair<FeedType, Post>? {
        // The user's own post wins; otherwise the first feed that has the post is the source.
        val myPost = feedSnapshot?.posts?.firstOrNull { it.post.id == postId }?.post
        // Branch order sets priority, so a post in both the friends and global arguments is
        // reported as Friends; only the own-posts snapshot is searched by id here.
        return when {
            myPost != null -> FeedType.MyPost to myPost
            friendsFeed != null -> FeedType.Friends to friendsFeed
            globalFeed != null -> FeedType.Global to globalFeed
            fofFeed != null -> FeedType.Fof to fofFeed
            specialFeed != null -> FeedType.Special to specialFeed
            else -> null
        }
    }
}
