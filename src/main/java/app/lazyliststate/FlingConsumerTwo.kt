/*
 * Nested scroll connection that, before the child scrolls, claims the vertical part of each scroll
 * delta and fling velocity, leaving only the horizontal part for the child.
 */
package app.lazyliststate

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

// Consumes the vertical part of every scroll and fling
class FlingConsumerTwo : NestedScrollConnection {
  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    return available.copy(x = 0F)
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    return available.copy(x = 0F)
  }
}
