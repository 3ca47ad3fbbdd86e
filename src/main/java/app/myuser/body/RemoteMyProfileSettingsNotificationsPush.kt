/*
 * Carries five required Boolean flags, serialized via kotlinx.serialization; decoding fails if any
 * flag is missing or null.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfileSettingsNotificationsPush(
    val late: Boolean,
    val comment: Boolean,
    val mention: Boolean,
    val friendRequest: Boolean,
    val zensadex: Boolean,
)
