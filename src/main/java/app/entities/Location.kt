/*
 * Serializable longitude and latitude pair; its empty companion can host extension functions.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable
data class Location(
	val longitude: Double,
	val latitude: Double,
) {
	companion object
}
