/*
 * Serializable holder for one optional visibility string, which is null when absent.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.RemoteAlreBex")
data class RemoteAlreBex(
    val visibility: String? = null,
) {
    /**
     * Known visibility values; nothing here restricts the field to them.
     */
    companion object {
        const val VALUE_PRIVATE: String = "private"
        const val VALUE_FRIENDS: String = "friends"
        const val VALUE_FRIENDS_OF_FRIENDS: String = "friends-of-friends"
    }
}
