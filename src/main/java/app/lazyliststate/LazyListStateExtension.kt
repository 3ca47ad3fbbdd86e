/*
 * Provides shared nested scroll connections and load-more effects for lazy lists and grids. It
 * also remembers a TopBarListener whose offset and visibility survive state saving. The load-more
 * effects turn the last visible index into a derived boolean and call the callback when that
 * boolean becomes true.
 */
package app.lazyliststate

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import app.common.dpToPxWithDensity
import kotlin.math.roundToInt

/**
 * One shared instance is enough because the connection holds no state.
 */
val flingConsumerTwo = FlingConsumerTwo()

// Consumes the horizontal part of every scroll and fling
val flingConsumerOne = object : NestedScrollConnection {
  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    return available.copy(y = 0F)
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    return available.copy(y = 0F)
  }
}

@Composable
fun LazyListState.OnBottomReached(
  buffer: Int = 0,
  onLoadMore: () -> Unit
) {

  // A negative buffer throws IllegalArgumentException before any state is created.
  require(buffer >= 0) { "buffer cannot be negative, but was $buffer" }

  val shouldLoadMore = remember {
    // With 20 items and buffer 3, the threshold is 20 - 1 - 3 = 16, so loading triggers once index
    // 16 or later is the last visible item.
    derivedStateOf {
      // An empty layout, such as before the first measure or with no items, counts as reached, so
      // an empty list asks for data.
      val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
        ?: return@derivedStateOf true

      // Load more if we have loaded the last item
      lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
    }
  }

  // snapshotFlow emits the current value first and then only changes, so onLoadMore runs on the
  // initial true and on each false-to-true transition. It does not run on every scroll frame. A
  // new onLoadMore restarts collection.
  LaunchedEffect(shouldLoadMore, onLoadMore) {
    snapshotFlow { shouldLoadMore.value }
      .collect { load ->
        if (load) onLoadMore()
      }
  }
}

@Composable
fun LazyGridState.OnBottomReached(
  buffer: Int = 0,
  onLoadMore: () -> Unit
) {

  require(buffer >= 0) { "buffer cannot be negative, but was $buffer" }

  val shouldLoadMore = remember {
    derivedStateOf {
      val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
        ?: return@derivedStateOf true

      // Load more if we have loaded the last item
      lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
    }
  }

  // Same logic as the list version, driven by the grid's layout info.
  LaunchedEffect(shouldLoadMore, onLoadMore) {
    snapshotFlow { shouldLoadMore.value }
      .collect { load ->
        if (load) onLoadMore()
      }
  }
}

@Composable
fun rememberTopBarListener(): TopBarListener {

  val density = LocalDensity.current
  val scope = rememberCoroutineScope()

  // Both thresholds are in dp and are converted to whole pixels with the current density.
  val minOffset = 50F
  val maxOffset = 50F

  // Only the offset and the visibility flag are saved. Restore rebuilds the pixel thresholds from
  // the current density and attaches the current coroutine scope.
  return rememberSaveable(
    saver = Saver<TopBarListener, Any>(
      save = {
        TopBarListenerSaver.saver.invoke(this, it)
      },
      restore = {
        val topBarListenerSaved = it as TopBarListenerSaved
        val minOffsetPx = minOffset.dpToPxWithDensity(density).roundToInt()
        val maxOffsetPx = maxOffset.dpToPxWithDensity(density).roundToInt()
        TopBarListener(
          globalOffset = topBarListenerSaved.globalOffset,
          isDisplayed = topBarListenerSaved.isDisplayed,
          minOffset = minOffsetPx,
          maxOffset = maxOffsetPx,
          scope = scope
        )
      }
    ),
    init = {
      val minOffsetPx = minOffset.dpToPxWithDensity(density).roundToInt()
      val maxOffsetPx = maxOffset.dpToPxWithDensity(density).roundToInt()
      TopBarListener(
        minOffset = minOffsetPx,
        maxOffset = maxOffsetPx,
        scope = scope
      )
    }
  )
}
