/*
 * Serializable upload states, each exposing its progress through the shared base property.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class ImageUploadState(val progress: Float) {
	@Serializable
	object Idle : ImageUploadState(0f)

	@Serializable
	data class Uploading(val uploadingProgress: Float) : ImageUploadState(uploadingProgress)

	/**
	 * Uploaded always reports progress as 1f.
	 */
	@Serializable
	data class Uploaded(val path: String) : ImageUploadState(1f)
}
