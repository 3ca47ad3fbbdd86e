/*
 * Tracks a signed-URL upload as either running, with separate primary and secondary image states,
 * or failed with one error.
 */
package app.data.upload

import app.entities.ImageUploadState
import app.upload.error.ImageUploadError

sealed interface SignedUrlState {
    data class Running(
        val primary: ImageUploadState,
        val secondary: ImageUploadState,
    ) : SignedUrlState
    data class Failed(val error: ImageUploadError) : SignedUrlState
}
