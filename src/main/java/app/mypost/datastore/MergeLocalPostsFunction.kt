/*
 * Merges a fetched remote page into the stored local page passed to invoke. Remote posts win
 * unless the callback keeps the local copy for that id. One not-yet-uploaded local post may be
 * added, then posts are sorted with PostComparator.
 */
package app.mypost.datastore

import app.entities.MyPosts
import posts2.PostComparator

class MergeLocalPostsFunction(
    private val remotePage: MyPosts?,
    private val shouldUseLocalPost: (String) -> Boolean
) : (MyPosts?) -> MyPosts? {
    override fun invoke(localPage: MyPosts?): MyPosts? {

        val remote = remotePage
        val local = localPage
        var newPage: MyPosts? = local
        // With no remote page, the local page is dropped only when its first post is uploaded and
        // the callback rejects it; empty pages or pages with a pending first post are kept.
        if (remote == null) {
            val firstOrNull = local?.posts?.firstOrNull()
            if (firstOrNull != null && firstOrNull.isUploaded) {
                val shouldKeepLocal = shouldUseLocalPost.invoke(firstOrNull.post.id)
                if (!shouldKeepLocal) {
                    newPage = null
                }
            }
        } else {
            val mergedPosts =
                remote.posts
                    .map {
                        val remotePost = it
                        // Searches the local list once per remote post, so cost grows with both
                        // page sizes.
                        val localItem = localPage?.posts?.firstOrNull { it.post.id == remotePost.post.id }
                        if (localItem != null) {
                            if (shouldUseLocalPost.invoke(localItem.post.id)) {
                                localItem
                            } else {
                                it
                            }
                        } else {
                            it
                        }
                    }.toMutableList()
            // keep a local post that is not uploaded yet when the remote page doesn't contain it
            val localPost = localPage?.posts?.firstOrNull {
                !it.isUploaded
            }
            if (localPost != null) {
                // Only the first non-uploaded local post is checked, and it counts as present when
                // a remote post's takenAt text equals its id, e.g. takenAt 1700 and id "1700".
                val existItem = remote.posts.firstOrNull {
                    it.post.takenAt.toString() == localPost.post.id
                }
                if (existItem == null) {
                    mergedPosts.add(localPost)
                }
            }
            // Page-level fields come from the remote page; only its post list is replaced.
            newPage = remote.withPosts(
                mergedPosts.sortedWith(
                    PostComparator()
                )
            )
        }
        return newPage
    }
}
