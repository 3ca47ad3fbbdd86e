/*
 * Pairs a back image path with a front image path.
 */
package picture

data class UpdatePicturesResult(
    val backImagePath: String,
    val frontImagePath: String
)
