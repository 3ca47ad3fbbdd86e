/*
 * Holds one nullable Long post total, so a JSON null decodes without error.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfileStats(
    val postTotal: Long?,
)
