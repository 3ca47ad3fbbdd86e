/*
 * Serializable device details; every field is nullable and defaults to null when the key is
 * absent.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfileDevice(
    val clientVersion: String? = null,
    val device: String? = null,
    val deviceId: String? = null,
    val pushToken: String? = null,
    val language: String? = null,
    val platform: String? = null,
    val timezone: String? = null,
) {
    /**
     * Empty companion allows companion extension functions.
     */
    companion object
}
