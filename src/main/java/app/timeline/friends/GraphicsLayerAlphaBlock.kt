/*
 * Sets the graphics layer's alpha from the given State, reading its current value each time the
 * block runs.
 */
package app.timeline.friends

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerAlphaBlock(private val state: State<Float>) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = state.value
    }
}
