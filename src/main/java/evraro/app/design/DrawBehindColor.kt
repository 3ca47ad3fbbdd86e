/*
 * A draw callback that fills the whole area of the given DrawScope with one solid color.
 */
package evraro.app.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindColor(val color: Color) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) =
        scope.drawRect(
            color = color, size = scope.size
        )
}
