/*
 * Picks representative colors from bitmaps with the AndroidX Palette library and caches them in
 * concurrent maps keyed by caller-supplied strings. For a single color, a mutable RGBA_F16 copy is
 * analysed on the background dispatcher. It prefers the vibrant swatch, then the dominant swatch,
 * then the color of a one-pixel downscale. For a list, six swatch targets are read in a fixed
 * order. Palette's asynchronous listener is bridged into coroutines by suspending until the
 * callback resumes the continuation.
 */
package app.image2

import android.graphics.Bitmap
import app.common.resumeSafely
import app.injection2.DispatcherProvider
import app.logging.Logger2 as ErrorLogger
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import androidx.palette.graphics.Palette as ColorPalette
import androidx.palette.graphics.Target as PaletteTarget

class ImageColorComputer(
    val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Resumes the suspended palette request with whatever Palette produced, including null.
     */
    class ColorComputerPaletteCallback(
        val continuation: Continuation<ColorPalette?>,
    ) : ColorPalette.PaletteAsyncListener {
        override fun onGenerated(palette: ColorPalette?) {
            resumeSafely(palette, continuation)
        }
    }

    /**
     * Only non-null colors end up here, so a key whose color came out null is recomputed on every
     * call.
     */
    val mainColorCache: ConcurrentHashMap<String, Int?> = ConcurrentHashMap()
    /**
     * Each successful getMainColors call overwrites the entry for its label. Entries inside a list
     * may be null.
     */
    val mainColorsCache: ConcurrentHashMap<String, List<Int?>> = ConcurrentHashMap()

    suspend fun getMainColor(cacheKey: String, bitmap: Bitmap): Int? {
        // getOrElse only reads the map. Storing happens explicitly inside the lambda below.
        return mainColorCache.getOrElse(cacheKey) {
            val mainColor = withContext(dispatcherProvider.background()) {
                computeMainColor(bitmap)
            }

            // ConcurrentHashMap does not accept null values
            if (mainColor != null) {
                mainColorCache[cacheKey] = mainColor
            }
            mainColor
        }
    }

    /**
     * Unlike getMainColor, this always recomputes and runs on the caller's dispatcher. A null
     * result leaves any earlier cache entry in place.
     */
    suspend fun getMainColors(ownerHashCodeLabel: String, bitmap: Bitmap): List<Int?>? {
        return computeMainColorsListUsingMaterialPalette(bitmap)?.also { list ->
            mainColorsCache[ownerHashCodeLabel] = list
        }
    }

    private suspend fun computeMainColor(bitmap: Bitmap): Int? {
        return try {
            // Palette works on a copy, so recycling the copy later leaves the caller's bitmap
            // usable.
            val rgba16 = bitmap.copy(Bitmap.Config.RGBA_F16, true)
            var mainColor = computeMainColorUsingMaterialPalette(rgba16)
            // If the fallback throws, the error is logged and the color becomes null, but the copy
            // below is still recycled.
            mainColor = try {
                if (mainColor == null) {
                    // Fall back to the average color obtained by scaling down to a single pixel
                    val scaled = Bitmap.createScaledBitmap(rgba16, 1, 1, true)
                    // A bilinear scale to 1x1 blends the image into one pixel, read back as an
                    // ARGB int.
                    val scaledColor = scaled.getPixel(0, 0)
                    scaled.recycle()
                    scaledColor
                } else {
                    mainColor
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                null
            }
            rgba16.recycle()
            mainColor
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }
    }

    private suspend fun computeMainColorUsingMaterialPalette(
        bitmap: Bitmap,
    ): Int? {
        // Suspends until the listener resumes. If building or starting generation throws, the
        // continuation is resumed with null here instead.
        val palette = suspendCoroutine<ColorPalette?> {
            try {
                ColorPalette
                    .Builder(bitmap)
                    .generate(
                        ColorComputerPaletteCallback(
                            continuation = it,
                        ),
                    )
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
                resumeSafely(null, it)
            }
        } ?: return null

        val vibrantSwatch = palette.getSwatchForTarget(PaletteTarget.VIBRANT)
        // Yields null only when the palette has neither a vibrant nor a dominant swatch, which
        // sends the caller to the downscale fallback.
        return vibrantSwatch?.rgb ?: palette.dominantSwatch?.rgb
    }

    private suspend fun computeMainColorsListUsingMaterialPalette(
        bitmap: Bitmap,
    ): List<Int?>? {
        // Declared outside the lambda so the copy can be recycled after the suspension ends.
        var rgba16Copy: Bitmap? = null
        val palette = suspendCoroutine<ColorPalette?> {
            try {
                val rgba16 = bitmap.copy(Bitmap.Config.RGBA_F16, true)
                rgba16Copy = rgba16
                ColorPalette
                    .Builder(rgba16)
                    .generate(
                        PaletteCallback(
                            continuation = it,
                        ),
                    )
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
                resumeSafely(null, it)
            }
        }.also { rgba16Copy?.recycle() } ?: return null

        // Missing swatches stay as null rather than being dropped, so every list has six entries:
        // vibrant, dark vibrant, light vibrant, dark muted, light muted, muted.
        val mainColors = listOf(
            palette.getSwatchForTarget(PaletteTarget.VIBRANT)?.rgb,
            palette.getSwatchForTarget(PaletteTarget.DARK_VIBRANT)?.rgb,
            palette.getSwatchForTarget(PaletteTarget.LIGHT_VIBRANT)?.rgb,
            palette.getSwatchForTarget(PaletteTarget.DARK_MUTED)?.rgb,
            palette.getSwatchForTarget(PaletteTarget.LIGHT_MUTED)?.rgb,
            palette.getSwatchForTarget(PaletteTarget.MUTED)?.rgb,
        )
        return mainColors
    }
}
