package app.gallery

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Links every side to the parent, fills its width and wraps the height.
 */
object SpreadWrapConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(parent.bottom)
        scope.width = Dimension.fillToConstraints
        // Both vertical edges are linked, so content shorter than the parent sits vertically
        // centred.
        scope.height = Dimension.wrapContent
    }
}
