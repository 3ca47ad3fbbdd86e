/*
 * Tracks vertical scrolling to decide whether a top bar should be shown. The scroll connection
 * adds each pre-scroll y delta to globalOffset without consuming it and publishes the total to a
 * flow. A background coroutine samples that flow and compares each sample with localOffset, the
 * offset at the last decision. It flips isDisplayedState once movement in one direction passes
 * maxOffset (hide) or minOffset (show).
 */
package app.lazyliststate

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import ui.nestedscroll.NestedScrollConnectionWrapper
import kotlin.math.abs

class TopBarListener(
  var globalOffset: Float = 0F,
  isDisplayed: Boolean = true,
  private val minOffset: Int,
  private val maxOffset: Int,
  scope: CoroutineScope
) {

  private val globalOffsetState = MutableStateFlow(globalOffset)
  /**
   * A value of 0 is treated as unset and makes the next sample the new reference.
   */
  private var localOffset = globalOffset
  val isDisplayedState = MutableStateFlow(isDisplayed)

  val nestedScrollConnection = NestedScrollConnectionWrapper(object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
      globalOffset += available.y
      globalOffsetState.value = globalOffset
      // Nothing is consumed, so the list still scrolls by the full delta.
      return Offset.Zero
    }
  })

  init {
    // Hides or shows the bar once the offset has moved past the threshold in one direction
    scope.launch(Dispatchers.Default) {
      // Emits the latest offset at most once every 200 ms, so decisions use coarse steps rather
      // than every frame.
      globalOffsetState.sample(200)
        .collectLatest { scrollValue ->
          when {
            localOffset == 0F -> {
              isDisplayedState.value = true
              localOffset = scrollValue
            }
            isDisplayedState.value -> {
              when {
                (scrollValue < localOffset) -> {
                  // Example: localOffset -100, sample -300, maxOffset 130 gives 300 - 100 = 200 >
                  // 130, so the bar hides.
                  if (abs(scrollValue) - abs(localOffset) > maxOffset) {
                    isDisplayedState.value = false
                    localOffset = scrollValue
                  }
                }
                else -> {
                  // Moving the other way while shown only moves the reference point.
                  localOffset = scrollValue
                }
              }
            }
            else -> {
              when {
                scrollValue < localOffset -> {
                  localOffset = scrollValue
                }
                else -> {
                  // Example: localOffset -400, sample -250, minOffset 130 gives 400 - 250 = 150 >
                  // 130, so the bar shows.
                  if (abs(localOffset) - abs(scrollValue) > minOffset) {
                    isDisplayedState.value = true
                    localOffset = scrollValue
                  }
                }
              }
            }
          }
        }
    }
  }

  /**
   * Clearing localOffset sends the next sample into the zero branch, which shows the bar and takes
   * that sample as the new reference.
   */
  fun reset() {
    globalOffset = 0F
    localOffset = 0F
    isDisplayedState.value = true
  }
}
