/*
 * Maps a size to an offset one full width right with no vertical shift, so 300x500 gives (300, 0).
 */
package app.report.user

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object IntOffsetSlideLambda : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize) = IntOffset(size.width, 0)
}
