/*
 * Declares the music player section's composable: padding, a lazy list state remembered at the
 * call site by default, a nested-scroll connection, player state, title-press events and an
 * optional overlay.
 */
package app.music.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import evraro.app.music.post.PostMusicPlayerState
import timeline.scrolltop.PressTitleEvents
import ui.nestedscroll.NestedScrollConnectionWrapper

@Composable
fun MusicPlayerContent(
  contentPadding: PaddingValues,
  listState: LazyListState = rememberLazyListState(),
  nestedScrollConnection: NestedScrollConnectionWrapper,
  postMusicPlayerState: PostMusicPlayerState,
  pressTitleEvents: PressTitleEvents,
  overlay: (@Composable () -> Unit)? = null
) {
  // Renders no content.
}
