/*
 * Sets a graphics layer's alpha from a state, which is read when the layer block runs rather than
 * when the caller composes.
 */
package app.ui.button

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerAlphaBlock(
    val alphaState: State<Float>
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(
        graphicsLayerScope: GraphicsLayerScope
    ) {
        graphicsLayerScope.alpha = alphaState.value
    }
}
