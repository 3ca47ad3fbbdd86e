/*
 * Fades, shrinks and lifts pages at or before the settled page while their drag offset is
 * positive. Every other page keeps its default layer values.
 */
package evraro.app.design

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

public class PageGraphicsLayerLambda(
    public val pageIndex: Int,
    public val dragOffset: Float,
    public val pageHeight: Float,
    public val pageSpacing: Float,
    public val currentPage: MutableState<Int>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        if (pageIndex <= currentPage.value) {
            if (dragOffset > 0.0f) {
                // As the clamped drag offset rises from 0 to 1, alpha goes from 1 to 0 and scale from 1
                // to 0.15. For example, 0.5 gives alpha 0.5 and scale 0.575.
                graphicsLayer.alpha = lerp(0.0f, 1.0f, 1.0f - dragOffset.coerceIn(0.0f, 1.0f))
                val scale = lerp(0.15f, 1.0f, 1.0f - dragOffset.coerceIn(0.0f, 1.0f))
                graphicsLayer.scaleX = scale
                graphicsLayer.scaleY = scale
                val spacing = 4 * pageSpacing
                // The end translation is pageHeight squared over four times pageSpacing. With a
                // height of 800 and a spacing of 100 that is 1600, so an offset of 0.5 moves the
                // page 800.
                graphicsLayer.translationY = lerp(0.0f, pageHeight / spacing * pageHeight, dragOffset.coerceIn(0.0f, 1.0f))
                graphicsLayer.clip = false
            }
        }
    }
}
