/*
 * Defines the edits a job can request: identity and no-op markers, a center-square crop, resizing,
 * flipping, a color overlay and text drawing.
 */
package photo.pipeline

sealed interface Operation {
    object Identity : Operation
    object NoOp : Operation
    object CropCenterSquare : Operation
    /**
     * Square takes one bound, maxSize, while Exactly gives both width and height.
     */
    sealed interface Resize : Operation {
        data class Square(val maxSize: Int) : Resize
        data class Exactly(val width: Int, val height: Int) : Resize
    }

    /**
     * Both flags default to false, so Flip() alone flips in neither direction.
     */
    data class Flip(
        val horizontal: Boolean = false,
        val vertical: Boolean = false,
    ) : Operation

    data class AddOverlay(
        val color: Int,
        val alpha: Float,
    ) : Operation


    sealed interface TextOperation : Operation {
        data class AddText(
            val text: String,
            val position: Position = Position.Center,
            val textSizeDp: Float = 30f,
            val skipMaxFont: Boolean = false,
        ) : TextOperation
    }
}
