/*
 * Calls removePost with key on a PostsWithRealmojis state, starting from an empty
 * PostsWithRealmojis when the state is null.
 */
package app.notification

import notification.model.PostsWithRealmojis

class ConfigPairKeyRemover(
    val key: String,
) : (PostsWithRealmojis?) -> PostsWithRealmojis? {
    override operator fun invoke(state: PostsWithRealmojis?): PostsWithRealmojis? {
        return (state ?: PostsWithRealmojis()).removePost(key)
    }
}
