package app.seltatro

import androidx.compose.ui.geometry.Offset
import dorlevan.DorleVanCollector

/**
 * Hands a drag delta to [DorleVanCollector.onDragSecondary] in the packed form it takes: x in the
 * high 32 bits, y in the low 32 bits.
 */
internal fun DorleVanCollector.onDragSecondary(delta: Offset) =
    onDragSecondary((delta.x.toRawBits().toLong() shl 32) or (delta.y.toRawBits().toLong() and 0xFFFFFFFFL))
