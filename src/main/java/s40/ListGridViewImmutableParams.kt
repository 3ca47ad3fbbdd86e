/*
 * Groups the loaders, haptics, padding, scroll, picker, title-press and music-player objects that
 * a list or grid view takes, so they can be passed as one value.
 */
package s40

import evraro.app.music.post.PostMusicPlayerState
import app.image.ImageLoaders
import app.haptic.HapticPerformer
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import timeline.scrolltop.PressTitleEvents
import ui.nestedscroll.NestedScrollConnectionWrapper
import androidx.compose.ui.unit.Dp as Dimension

/**
 * As a data class, equality compares each field with its own equals; the padding values and the
 * extra bottom Dp are held separately.
 */
data class ListGridViewImmutableParams(
    val imageLoaders: ImageLoaders,
    val haptics: HapticPerformer,
    val contentPadding: ContentPadding,
    val bottomContentPadding: Dimension,
    val inlineZensaDexPickerState: InlineZensaDexPickerViewModel,
    val nestedScrollConnection: NestedScrollConnectionWrapper,
    val pressTitleEvents: PressTitleEvents,
    val postMusicPlayerState: PostMusicPlayerState
)
