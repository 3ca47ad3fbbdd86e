/*
 * Sets up the title text: it links to the parent's start, top and end, with preferredWrapContent
 * width so it shrinks rather than overflowing its constraints.
 */
package evraro.app.music.post

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object NameConstraints : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope,
    ) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.preferredWrapContent
        scope.height = Dimension.wrapContent
    }
}
