/*
 * Contract for a string-keyed user cache with per-key observation.
 */
package app.user.cache

import app.entities.BasicUser

interface UserCache {

    fun put(user: BasicUser)

    fun observe(key: String): ObservedUser

    fun containsUser(key: String): Boolean

    fun clear()
}
