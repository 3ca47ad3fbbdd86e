/*
 * Calls addSender with key and value on a PostsWithRealmojis state, starting from an empty
 * PostsWithRealmojis when the state is null.
 */
package app.notification

import notification.model.PostsWithRealmojis

class ConfigPairUpdater(
    val key: String,
    val value: String
) : (PostsWithRealmojis?) -> PostsWithRealmojis? {
    override operator fun invoke(state: PostsWithRealmojis?): PostsWithRealmojis? {
        return (state ?: PostsWithRealmojis()).addSender(
            key,
            value
        )
    }
}
