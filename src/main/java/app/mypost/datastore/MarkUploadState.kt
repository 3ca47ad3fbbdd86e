/*
 * Page transform that marks one post as uploaded, replacing it with the given post carrying the
 * new caption.
 */
package app.mypost.datastore

import app.entities.Caption
import app.entities.MyPost
import app.entities.MyPosts
import app.entities.MyPostUploadState
import app.entities.Post

class MarkUploadState(private val post: Post, private val caption: Caption) :
    (MyPosts?) -> MyPosts? {
    override fun invoke(page: MyPosts?): MyPosts? {
        val postList = page?.posts?.toMutableList() ?: mutableListOf()
        // Stored ids are matched against the given post's takenAt as text, not its id; e.g.
        // takenAt 1700 matches a stored id "1700".
        val indexOfFirst = postList.indexOfFirst { it.post.id == post.takenAt.toString() }
        if (indexOfFirst != -1) {
            val newPost = post.copy(caption = caption)
            postList.removeAt(indexOfFirst)
            // The new MyPost is built from only the post and Uploaded state, so the old entry's
            // other fields are not carried over.
            postList.add(
                indexOfFirst,
                MyPost(
                    newPost,
                    uploadState = MyPostUploadState.Uploaded
                )
            )
        }
        // A null page stays null.
        return page?.withPosts(postList)
    }
}
