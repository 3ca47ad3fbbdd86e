/*
 * Serializable moment record; every field defaults to null, so the input may leave out any of
 * them.
 */
package app.moment.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMoment(
    val id: String? = null,
    val region: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val timezone: String? = null,
    val localDate: String? = null,
    val localTime: String? = null
)
