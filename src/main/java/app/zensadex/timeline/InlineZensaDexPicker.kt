package app.zensadex.timeline

import analytics4.ScreenName
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.image.ImageLoaders
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing as AppSpacing
import app.zensadex.contract.ZensadexPickerViewModel
import app.zensadex.picker.ZensadexPickerAction
import app.zensadex.picker.ZensadexTarget
import com.evraro.ft.R
import evraro.app.design.clickableEnabled

/**
 * The inline zensadex picker of [target]: while the view model shows its picker on that post, one
 * cell per zensadex over a gradient, with the overlay hint while the user has taken none. A tap on
 * a cell picks that zensadex, a long press toggles the delete mode, and a tap outside or Back
 * dismisses the picker.
 */
@Composable
fun InlineZensaDexPicker(
    modifier: Modifier = Modifier,
    target: ZensadexTarget,
    pickerViewModel: ZensadexPickerViewModel,
    imageLoaders: ImageLoaders,
    gradient: ScreenGradient,
    analyticsView: ScreenName,
) {
    val uiState by pickerViewModel.stateFlow.collectAsStateWithLifecycle()
    val state = uiState as? InlineZensaDexPickerState.Shown ?: return
    // The picker is open on a post; only the cell of that post shows it.
    if ((state.type as? ZensadexTarget.Post)?.postId != (target as? ZensadexTarget.Post)?.postId) return
    val onAction = pickerViewModel::onZensaDexPickerAction

    BackHandler(true) { onAction(ZensadexPickerAction.Dismiss) }
    Box(
        modifier = (if (state.isOverlayVisible) modifier.fillMaxSize().background(LocalAppColors.current.background.copy(alpha = 0.82f)) else modifier)
            .clickableEnabled(true) { onAction(ZensadexPickerAction.Dismiss) },
        contentAlignment = Alignment.BottomCenter,
    ) {
        val gradientColor = LocalAppColors.current.background.copy(alpha = gradient.alpha)
        // fades from transparent into the gradient color
        val brush = remember(gradientColor) { Brush.verticalGradient(listOf(gradientColor.copy(alpha = 0f), gradientColor)) }
        Column(modifier = Modifier.fillMaxWidth()) {
            if (state.isOverlayVisible) {
                Text(
                    text = stringResource(R.string.timeline_zensadexPicker_overlay),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = AppSpacing.medium),
                    color = LocalAppColors.current.onBackground.copy(alpha = 0.50f),
                    style = AppTypography.body.medium,
                )
            }
            Row(
                modifier = Modifier.background(brush).padding(top = gradient.offset.dp).fillMaxWidth().padding(AppSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                state.items.forEach { item ->
                    InlineZensaDexView(
                        modifier = Modifier.padding(4.dp).weight(1f).aspectRatio(1f),
                        inlineZensaDexViewState = item,
                        onLongClick = { onAction(ZensadexPickerAction.Delete) },
                        highlighted = true,
                        onClick = { type -> onAction(ZensadexPickerAction.ZensaDexClicked(state.type, type, analyticsView)) },
                        imageLoaders = imageLoaders,
                    )
                }
            }
        }
    }
}
