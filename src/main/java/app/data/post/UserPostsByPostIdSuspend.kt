/*
 * Returns the first non-null argument in the order primary, tertiary, secondary, or null if none.
 */
package app.data.post

import app.entities.UserPosts

internal class UserPostsByPostIdSuspend {
    operator fun invoke(
        primaryPosts: UserPosts?,
        secondaryPosts: UserPosts?,
        tertiaryPosts: UserPosts?
    ): UserPosts? {
        return primaryPosts ?: tertiaryPosts ?: secondaryPosts
    }
}
