/*
 * Page transform that appends one post to the end of the page. A null page becomes a new page for
 * the given author, holding only that post with empty strings and false.
 */
package app.mypost.datastore

import app.entities.MyPost
import app.entities.MyPosts
import app.entities.Post

class AddPostToPage(
    private val post: MyPost,
    private val author: Post.PostUser
) : (MyPosts?) -> MyPosts? {
    override fun invoke(page: MyPosts?): MyPosts? {
        return if (page == null) {
            MyPosts(
                author,
                "",
                "",
                false,
                mutableListOf(post)
            )
        } else {
            // Adds to a copy of the list, so no sorting happens and the post lands last.
            val newPosts = page.posts.toMutableList()
            newPosts.add(post)
            page.withPosts(newPosts)
        }
    }
}
