/*
 * Lays out the inline picker as one horizontal row of square, equally weighted item views, each
 * scaled and faded by its own icon animation. Every tap on an item becomes a PickerAction and goes
 * to onZensaDexPickerAction. A selection carries the picker config, the item's reaction type, its
 * index, whether the option may be chosen and the analytics screen. An item can also ask for the
 * picker to be dismissed.
 */
package app.zensadex.timeline

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import analytics4.ScreenName
import app.theme.Spacing
import app.image.ImageLoaders
import kotlinx.collections.immutable.ImmutableList
import zensadex.animation.icon.ZensadexIconAnimations
import zensadex.inlinepicker.model.PickerAction
import zensadex.inlinepicker.model.PickerViewState
import zensadex.inlinepicker.model.ZensaDexItem

@Composable
fun InlineZensaDexPickerTimelineContainer(
    modifier: Modifier = Modifier,
    pickerViewState: PickerViewState,
    enabled: Boolean,
    onZensaDexPickerAction: (PickerAction) -> Unit,
    imageLoaders: ImageLoaders,
    iconsAnims: ImmutableList<ZensadexIconAnimations>,
    analyticsView: ScreenName
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(Spacing.rowPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Scoping to pickerViewState exposes its items and the config that each selection sends.
        with(pickerViewState) {
            // iconsAnims is read by the same index as items, so it must hold at least as many
            // entries as there are items, or the layer block throws when it runs. A Default item
            // is always a valid option, while a Custom item is valid only when it is not disabled.
            items.forEachIndexed { index, item ->
                InlineZensaDexView(
                    Modifier
                        .padding(Spacing.itemPadding)
                        .weight(1f)
                        .aspectRatio(1f)
                        .graphicsLayer {
                            // Reading the animation states inside the graphicsLayer block lets
                            // Compose redo only the layer, not recompose the item, as the values
                            // change. primaryState drives both scale axes and secondaryState
                            // drives the alpha.
                            scaleX = iconsAnims[index].primaryState.value.toFloat()
                            scaleY = iconsAnims[index].primaryState.value.toFloat()
                            alpha = iconsAnims[index].secondaryState.value.toFloat()
                        },
                    item,
                    dismissPicker = { onZensaDexPickerAction(PickerAction.Dismiss) },
                    enabled,
                    onClick = {
                        onZensaDexPickerAction(
                            PickerAction.ZensaDexSelected(
                                config,
                                reactionType = item.reactionType(),
                                index,
                                validOption = when (item) {
                                    is ZensaDexItem.Default -> true
                                    is ZensaDexItem.Custom -> !item.isDisabled
                                },
                                analyticsView
                            )
                        )
                    },
                    imageLoaders = imageLoaders
                )
            }
        }
    }
}
