/*
 * Copies the supplied alpha onto the graphics layer each time it is invoked.
 */
package mentions.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsAlphaApplier2(private val alpha: Function0<Float>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha()
    }
}
