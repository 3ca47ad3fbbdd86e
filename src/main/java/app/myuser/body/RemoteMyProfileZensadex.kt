/*
 * Serializable pair of optional emoji and media, both defaulting to null.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfileZensadex(
    val emoji: String? = null,
    val media: RemoteMyProfileMedia? = null,
) {
    companion object
}
