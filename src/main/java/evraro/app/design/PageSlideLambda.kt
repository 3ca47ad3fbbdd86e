package evraro.app.design

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

public class PageSlideLambda(
    public val pageIndex: Int,
    public val dragOffset: Float,
    public val currentPage: MutableState<Int>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The next page is fully opaque while dragOffset is positive. Pages beyond the next stay
        // dimmed at 0.28.
        if (pageIndex == currentPage.value + 1 && dragOffset > 0.0f) {
            graphicsLayer.alpha = 1.0f
        } else if (pageIndex == currentPage.value && dragOffset < 0.0f) {
            // With a negative offset, the settled page fades toward 0.28 while the next page
            // brightens toward 1. For example, a clamped offset of -0.25 gives both pages 0.82.
            graphicsLayer.alpha = lerp(1.0f, 0.28f, -dragOffset.coerceIn(-1.0f, 0.0f))
        } else if (pageIndex == currentPage.value + 1 && dragOffset < 0.0f) {
            graphicsLayer.alpha = lerp(0.28f, 1.0f, dragOffset.coerceIn(-1.0f, 0.0f) + 1)
        } else if (pageIndex > currentPage.value + 1) {
            graphicsLayer.alpha = 0.28f
        }
        // Clip is off for every page, whichever branch ran.
        graphicsLayer.clip = false
    }
}
