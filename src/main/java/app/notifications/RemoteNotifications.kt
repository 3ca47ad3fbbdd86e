/*
 * Serializable set of per-type notification switches; every field defaults to null, so absent keys
 * decode as null.
 */
package app.notifications

import kotlinx.serialization.Serializable

@Serializable
data class RemoteNotifications(
    val late: Boolean? = null,
    val comment: Boolean? = null,
    val mention: Boolean? = null,
    val friendRequest: Boolean? = null,
    val zensadex: Boolean? = null,
)
