/*
 * Converts a listener into its saved snapshot by reading its accumulated offset and current
 * visibility. The companion holds one shared instance, which rememberTopBarListener's saver uses.
 */
package app.lazyliststate

import androidx.compose.runtime.saveable.SaverScope

class TopBarListenerSaver : (SaverScope, TopBarListener) -> TopBarListenerSaved {

  override fun invoke(saverScope: SaverScope, listener: TopBarListener): TopBarListenerSaved {
    return TopBarListenerSaved(
      globalOffset = listener.globalOffset,
      isDisplayed = listener.isDisplayedState.value
    )
  }

  companion object {
    val saver = TopBarListenerSaver()
  }
}
