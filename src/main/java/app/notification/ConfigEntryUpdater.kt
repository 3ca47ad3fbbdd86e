/*
 * Applies one comment entry to a PostsWithComments state: it calls addComment with key and a
 * CommentNotifInfo built from title, body and category, on a fresh PostsWithComments if the state
 * is null.
 */
package app.notification

import notification.model.CommentNotifInfo
import notification.model.PostsWithComments

class ConfigEntryUpdater(
    val key: String,
    val title: String,
    val body: String,
    val category: String
) : (PostsWithComments?) -> PostsWithComments? {
    override operator fun invoke(state: PostsWithComments?): PostsWithComments? {
        return (state ?: PostsWithComments()).addComment(
            key,
            CommentNotifInfo(title, body, category)
        )
    }
}
