/*
 * Sets up the service icon's layout: its start and end link to the parent, and its size follows
 * its content, with no vertical link set.
 */
package evraro.app.music.post

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ArtistConstraints : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope,
    ) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
