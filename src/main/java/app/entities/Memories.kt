/*
 * Serializable record with three media images, a lateness flag and a creation timestamp.
 */
package app.entities

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class Memories(
	val id: String,
	val isLate: Boolean,
	val creationTime: Long,
	val medias: Medias,
) {
	@Serializable
	data class Medias(
		val smallPreview: MediaImage,
		val primary: MediaImage,
		val secondary: MediaImage,
	) {
		companion object
	}

	companion object

	/**
	 * Built once, on first access; Date reads creationTime as epoch milliseconds.
	 */
	val date by lazy { Date(creationTime) }
}
