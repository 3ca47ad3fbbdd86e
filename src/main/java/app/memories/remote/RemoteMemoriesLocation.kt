/*
 * Holds a longitude and latitude pair that kotlinx.serialization can encode and decode.
 */
package app.memories.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMemoriesLocation(val longitude: Double, val latitude: Double)
