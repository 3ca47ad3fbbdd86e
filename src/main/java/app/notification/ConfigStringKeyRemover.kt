/*
 * Calls removePost with key on a PostsWithComments state, starting from an empty PostsWithComments
 * when the state is null.
 */
package app.notification

import notification.model.PostsWithComments

class ConfigStringKeyRemover(
    val key: String
) : (PostsWithComments?) -> PostsWithComments? {
    override operator fun invoke(state: PostsWithComments?): PostsWithComments? {
        return (state ?: PostsWithComments()).removePost(key)
    }
}
