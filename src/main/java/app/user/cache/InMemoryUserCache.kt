/*
 * Keeps users in memory as an immutable map held in a StateFlow, so flows from observe re-emit
 * after puts and clears.
 */
package app.user.cache

import app.entities.BasicUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class InMemoryUserCache : UserCache {

    private val state = MutableStateFlow<Map<String, BasicUser>>(emptyMap())

    override fun put(user: BasicUser) {
        // update retries atomically; a user whose uid is already present replaces the earlier
        // entry.
        state.update { it + (user.uid to user) }
    }

    override fun observe(key: String): ObservedUser {
        return ObservedUser(
            upstream = state,
            key = key
        )
    }

    override fun containsUser(key: String): Boolean {
        return state.value.containsKey(key)
    }

    override fun clear() {
        state.value = emptyMap()
    }
}
