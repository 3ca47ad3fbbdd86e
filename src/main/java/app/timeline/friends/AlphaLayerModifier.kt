package app.timeline.friends

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * We read the [alpha] variable in the layer scope to avoid recomposing each time it changes.
 */
class AlphaLayerModifier(
  private val alpha: State<Float>,
  private val viewState: FriendsTimelineState
) : (Composer, Int) -> Modifier {

  /**
   * index is unused, so every call builds the same chain; only the layer's alpha follows the
   * state.
   */
  override fun invoke(composer: Composer, index: Int): Modifier {
    return Modifier
      .withAspectRatio(viewState.lazyState.value)
      .scroll(
        scrollState = viewState.scrollState,
        overScrollController = null
      )
      .graphicsLayer { this.alpha = this@AlphaLayerModifier.alpha.value }
  }
}
