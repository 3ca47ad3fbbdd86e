/*
 * Draws a region of an ImageBitmap, stretched to the size the drawing scope provides. The region
 * is checked once at construction. Alpha and color filter arrive later through the Painter apply
 * callbacks and are kept in fields that each onDraw reads.
 */
package app.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

/**
 * A [Painter] that draws an [ImageBitmap] into the provided canvas.
 *
 * @param image The [ImageBitmap] to draw.
 * @param srcOffset Source bitmap offset in pixel coordinates
 * @param srcSize Source bitmap size in pixel coordinates
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset,
    private val srcSize: IntSize
) : Painter() {

    /**
     * Set by applyAlpha and applyColorFilter and read on every draw; they start fully opaque and
     * unfiltered.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Low
    /**
     * Intrinsic size is the source region, not the whole bitmap: a 50x40 region of a 200x100 image
     * reports 50x40.
     */
    private val imageSize: IntSize = srcSize

    /**
     * @param image The [ImageBitmap] to draw.
     */
    constructor(image: ImageBitmap) : this(image, IntOffset.Zero, IntSize(image.width, image.height))

    /**
     * Rejects negative offsets or sizes and regions wider or taller than the bitmap by throwing
     * IllegalArgumentException; for a 100x80 bitmap, a 120-wide region fails.
     */
    init {
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
    }

    override val intrinsicSize: Size
        get() = imageSize.toSize()

    /**
     * Stretches the source region to the current draw size, rounded to whole pixels: a 10.6x20.4
     * area becomes 11x20.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(
                size.width.roundToInt(),
                size.height.roundToInt()
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Returning true tells Painter that this painter applies the value itself during drawing.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Alpha and color filter are left out, so painters of the same region compare equal even after
     * different apply calls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    /**
     * Mixes the same four fields that equals compares, using multiplier 31, so equal painters get
     * equal hashes.
     */
    override fun hashCode(): Int {
        return 31 * (
            31 * (
                31 * image.hashCode() +
                    srcOffset.hashCode()
                ) + srcSize.hashCode()
            ) + filterQuality.hashCode()
    }

    override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=${filterQuality.name}" +
            ")"
    }
}

/**
 * Gives toString a readable filter name; any value outside the four known ones prints as Unknown.
 */
private val FilterQuality.name: String
    get() = when (this) {
        FilterQuality.None -> "None"
        FilterQuality.Low -> "Low"
        FilterQuality.Medium -> "Medium"
        FilterQuality.High -> "High"
        else -> "Unknown"
    }
