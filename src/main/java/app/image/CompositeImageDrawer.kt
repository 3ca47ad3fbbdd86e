/*
 * Builds a picture-in-picture bitmap from two image URLs. createCompositeImage loads both through
 * loadBitmaps, passes any Failure through, and uses primaryImageIsBase to choose which bitmap is
 * the base. composeImages draws the other image onto a mutable copy of the base. It scales it to
 * 30% of the base width, clips it to rounded corners, outlines it in black and insets it by a 16
 * dp margin.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import drawing.withSaveLayer
import app.image.ImageLoader
import imagemodel.LayerLayout

class CompositeImageDrawer(
    val deps: DrawerDependencies
) {
    suspend fun createCompositeImage(
        primaryImageUrl: String,
        secondaryImageUrl: String,
        imageLoader: ImageLoader,
        primaryImageIsBase: Boolean
    ): Result<Throwable, Bitmap> {
        return when (val bitmapResult =
            loadBitmaps(deps, primaryImageUrl, imageLoader, secondaryImageUrl)) {
            is Failure -> Failure(bitmapResult.error)

            is Success -> {
                val pair = bitmapResult.value
                // When this flag is false the roles swap, so the primary image becomes the small
                // inset over the secondary.
                val combined = if (primaryImageIsBase)
                    composeImages(pair.primary, pair.secondary)
                else
                    composeImages(pair.secondary, pair.primary)

                Success(combined)
            }
        }
    }

    // Draws the front image as a rounded, black-bordered inset near the top-left corner of a copy of the base image.
    fun composeImages(
        baseImage: Bitmap,
        frontImage: Bitmap
    ): Bitmap {
        // Copying with mutable set to true gives a bitmap the Canvas can draw on and leaves the
        // base untouched; a null config falls back to ARGB_8888.
        val fullBitmap =
            baseImage.copy(baseImage.config ?: Bitmap.Config.ARGB_8888, true)

        val density = deps.context.resources.displayMetrics.density

        val aspectRatio = frontImage.width.toFloat() / frontImage.height
        val layerWidth = baseImage.width * 0.30f
        // The height keeps the front image's aspect ratio: a 1000 px wide base with a 4:3 front
        // gives a 300 by 225 inset.
        val layerHeight = layerWidth / aspectRatio

        val marginPx = 16f * density

        val drawArea = RectF(0f, 0f, layerWidth, layerHeight)

        val frontBitmapBounds = Rect().apply { drawArea.roundOut(this) }

        val layerLayout = LayerLayout(
            width = layerWidth,
            height = layerHeight,
            offsetX = marginPx,
            offsetY = marginPx,
            cornerRadius = density * 16,
            strokeWidth = density * 2f,
            bounds = drawArea,
            destRect = frontBitmapBounds
        )

        val layerRect = layerLayout.bounds

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
        }

        Canvas(fullBitmap).apply {
            val saveCount = save()
            translate(layerLayout.offsetX, layerLayout.offsetY)

            try {
                withSaveLayer(layerRect, Paint()) {
                    drawRoundRect(
                        layerRect,
                        layerLayout.cornerRadius,
                        layerLayout.cornerRadius,
                        strokePaint
                    )

                    // This is set only after the black round rect is in the layer, because SRC_IN
                    // keeps bitmap pixels just where that shape is opaque, which rounds the
                    // image's corners.
                    strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    drawBitmap(
                        frontImage,
                        null,
                        layerLayout.destRect,
                        strokePaint
                    )
                }

                // The outline is drawn after the layer is finished and with its own paint, so
                // SRC_IN does not clip it and it sits over the image edge.
                drawRoundRect(
                    layerRect,
                    layerLayout.cornerRadius,
                    layerLayout.cornerRadius,
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.BLACK
                        style = Paint.Style.STROKE
                        strokeWidth = layerLayout.strokeWidth
                    }
                )
            } finally {
                // This undoes the margin translation even if drawing throws.
                restoreToCount(saveCount)
            }
        }

        return fullBitmap
    }
}
