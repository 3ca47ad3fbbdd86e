package app.data.myuser.local

import android.content.Context
import evraro.app.entities.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.serialization.json.Json

/**
 * The signed-in user as last read from the server, kept in the app's preferences as JSON so it is
 * there at the next start.
 */
class MyUserLocalDataSource(context: Context) {
    private val preferences = context.getSharedPreferences("my_user", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }
    private val current = MutableStateFlow(
        preferences.getString(KEY_USER, null)?.let { runCatching { json.decodeFromString(User.serializer(), it) }.getOrNull() },
    )

    val user: Flow<User?> = current.asStateFlow()

    fun save(user: User) = restore(user)

    /** Applies [transform] to the held user, if any, and gives back the user held before. */
    fun update(transform: (User) -> User): User? =
        current.getAndUpdate { it?.let(transform) }.also { write(current.value) }

    fun restore(user: User?) {
        current.value = user
        write(user)
    }

    fun clear() = restore(null)

    private fun write(user: User?) {
        preferences.edit().apply {
            if (user == null) remove(KEY_USER) else putString(KEY_USER, json.encodeToString(User.serializer(), user))
        }.apply()
    }

    private companion object {
        const val KEY_USER = "user"
    }
}
