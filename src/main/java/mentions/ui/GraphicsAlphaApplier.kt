/*
 * Sets a graphics layer's alpha from a supplier, reading it afresh on every invocation.
 */
package mentions.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsAlphaApplier(
    private val alpha: Function0<Float>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha()
    }
}
