/*
 * Pairs a post identifier with a Long timestamp as one value-equal data object.
 */
package app.editcaption.params

data class EditCaptionParams(
    val postId: String,
    val takenAt: Long,
)
