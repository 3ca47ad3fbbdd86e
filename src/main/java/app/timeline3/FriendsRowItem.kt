/*
 * Lazy-list item body that shows ContactSuggestion at full width with the held banner state and
 * click handler.
 */
package app.timeline3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.deeplink.UiEvent
import s40.BannerContent

class FriendsRowItem(
  @JvmField val friendsState: BannerContent,
  @JvmField val onItemClick: (UiEvent) -> Unit,
  @JvmField val changed: Int
) : (LazyItemScope, Composer, Int) -> Unit {
  override fun invoke(
    `$this$item`: LazyItemScope,
    it: Composer,
    itemChanged: Int,
  ) {
    // Skips the whole call when the incoming flags report no change and the composer allows
    // skipping.
    if ((itemChanged and 0x51) == 0x10 && it.skipping) {
      it.skipToGroupEnd()
    } else {
      // The changed argument is built from this object's own captured flags shifted into place,
      // not from itemChanged.
      ContactSuggestion(
        modifier = Modifier.fillMaxWidth(1.0f),
        state = friendsState,
        onItemClick = onItemClick,
        composer = it,
        changed = 0x6 or
            ((changed shr 0x3) and 0x380) or
            ((changed shr 0x15) and 0x70),
        changed1 = 0x0
      )
    }
  }
}
