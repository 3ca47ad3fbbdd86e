package app.zensadex.timeline

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import evraro.app.design.clickableEnabled
import com.evraro.ft.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.design.image.createBrush as verticalGradientBrush
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import zensadex.animation.ZensadexPickerAnimationsImpl
import zensadex.animation.ZensadexPickerState
import zensadex.animation.icon.ZensadexIconAnimations
import app.collections.ReadOnlyList
import app.image.ImageLoaders

/**
 * Renders the inline ZensaDex picker over the timeline, with an optional dimmed overlay
 * that dismisses the picker when clicked.
 */
@Composable
fun InlineZensaDexPickerTimelineContent(
	modifier: Modifier = Modifier,
	state: InlineZensaDexPickerState.Shown,
	animator: PickerAnimatorHolder,
	isVisible: Boolean,
	items: ReadOnlyList<ZensadexIconAnimations>,
	onAction: (InlineZensaDexPickerAction) -> Unit,
	imageLoaders: ImageLoaders,
	gradient: ScreenGradient,
	analyticsView: ScreenName
) {
	// Always enabled while composed, so Back dismisses the picker before any outer handler sees
	// it.
	BackHandler(true) { onAction(InlineZensaDexPickerAction.Dismiss) }

	// Clicks anywhere in this box dismiss the picker. With the overlay, the box fills the screen
	// with an 82% opaque background. Without it, the box is transparent and only as large as its
	// content.
	Box(
		modifier = clickableEnabled(
			modifier =
				if (state.isOverlayVisible) modifier.fillMaxSize()
					.background(LocalAppColors.current.background.copy(alpha = 0.82f))
				else modifier.background(Color.Transparent),
			enabled = true,
			onClick = { onAction(InlineZensaDexPickerAction.Dismiss) },
		),
		contentAlignment = Alignment.TopStart,
	) {
		val gradientColor = LocalAppColors.current.background.copy(alpha = gradient.alpha)
		// fades from transparent into the gradient color
		val brush = remember(gradientColor) { verticalGradientBrush(gradientColor.copy(alpha = 0f), gradientColor) }

		Column(
			modifier = Modifier
				.fillMaxWidth()
				.align(Alignment.BottomCenter),
		) {
			if (state.isOverlayVisible) {
				Text(
					text = stringResource(R.string.timeline_zensadexPicker_overlay),
					modifier = Modifier
						.align(Alignment.CenterHorizontally)
						.padding(vertical = AppSpacing.medium),
					color = LocalAppColors.current.onBackground.copy(alpha = 0.50f),
					style = AppTypography.body.medium,
				)
			}

			InlineZensaDexPicker(
				modifier = Modifier
					.background(brush = brush, alpha = animator.alpha.value)
					.padding(top = gradient.offset)
					.fillMaxWidth(),
				state = state,
				isVisible = isVisible,
				onAction = onAction,
				imageLoaders = imageLoaders,
				items = items,
				analyticsView = analyticsView,
			)
		}
	}
}

@Composable
fun InlineZensaDexPickerTimelineContainer(
	modifier: Modifier = Modifier,
	type: InlineZensaDexPickerType,
	isHeaderVisible: Boolean = true,
	visibilityState: VisibilityState = rememberVisibilityState(),
	inlineZensaDexPickerState: InlineZensaDexPickerStateHolder,
	imageLoaders: ImageLoaders,
	gradientType: ScreenGradient,
	analyticsView: ScreenName
) {
	val uiState by inlineZensaDexPickerState.uiState.collectAsStateWithLifecycle()

	// rendered state holding the data needed to display the animated inline picker
	var visibleState by remember { mutableStateOf<InlinePickerVisibleStateHolder?>(null) }
	// to keep track of the selected option
	var selected by remember { mutableStateOf<SelectedZensadexAtPosition?>(null) }

	// Keyed on both uiState and selected, so a selection change restarts the effect; coroutines
	// launched inside it are children of its scope and are cancelled on each restart.
	LaunchedEffect(uiState, selected) {
		when (val currentUiState = uiState) {
			// when we reach the hidden state abort all animations and hide
			null, is InlineZensaDexPickerState.Hidden -> {
				// With nothing rendered there is nothing to animate out, so only the stale
				// selection is cleared.
				val currentVisibleState = visibleState ?: run {
					// clear remaining selection from a previous run
					selected = null
					return@LaunchedEffect
				}
				val currentSelected = selected
				val animationType =
					(currentUiState as? InlineZensaDexPickerState.Hidden)?.animation
				// A null uiState yields a null animation type, so it takes the animated hide path.
				val isHideWithoutAnimation = animationType == InlineZensaDexPickerAnimation.WithoutAnimation

				// helper function for hiding the ongoing animations
				val enqueueCurrentVisibleStateHiding: (beforeHidden: ZensadexPickerState) -> Unit =
					{ beforeHidden ->
						launch(Dispatchers.Default) {
							// The exit animation finishes before visibleState is nulled, so the
							// picker stays composed while it animates out.
							currentVisibleState.animation.transitionTo(beforeHidden)
							visibleState = null
							selected = null
							visibilityState.visibility.value = VisibilityState.Visibility.Hidden
						}
					}
				// helper function for delaying hiding the current rendered state
				val enqueueOngoingStateHiding: (deferred: Long) -> Unit = { deferred ->
					launch(Dispatchers.Default) {
						delay(deferred)
						visibilityState.visibility.value = VisibilityState.Visibility.Hidden
					}
				}

				// if a ZensaDex selection is happening, we must trigger the associated exit
				// animations for the selected and the non-selected items
				if (currentSelected != null) {
					// With a selection the header is hidden 400 ms later instead of 300 ms; this
					// timer runs independently of the exit animation.
					enqueueOngoingStateHiding(400L)
					enqueueCurrentVisibleStateHiding(
						when {
							isHideWithoutAnimation -> ZensadexPickerState.HiddenState
							currentSelected.add -> ZensadexPickerState.SelectedOneZensadex(currentSelected.position) // add selection
							else -> ZensadexPickerState.InitialState // cancelled selection
						})
				} else {
					enqueueOngoingStateHiding(300L)
					enqueueCurrentVisibleStateHiding(
						if (isHideWithoutAnimation) ZensadexPickerState.HiddenState else ZensadexPickerState.InitialState)
				}
			}

			// whenever data represents a distinct picker
			is InlineZensaDexPickerState.Shown -> {
				// only named pickers are matched against the shown state
				val name = (type as? InlineZensaDexPickerType.Named)?.name ?: return@LaunchedEffect
				// A shown state whose type is not Named is treated as a different picker.
				val shownType = currentUiState.type as? InlineZensaDexPickerType.Named

				if (shownType?.name == name) {
					visibilityState.visibility.value = VisibilityState.Visibility.Visible
					// reuse the ongoing animations when the picker is already displayed
					val newVisibleState = visibleState?.copy(state = currentUiState)
						?: InlinePickerVisibleStateHolder(
							currentUiState,
							ZensadexPickerAnimationsImpl(currentUiState.items.size),
						)
					visibleState = newVisibleState
					// start animation
					newVisibleState.animation.show(currentUiState.count == 2)
					return@LaunchedEffect
				}

				// cancel the ongoing picker animations
				visibleState?.animation?.transitionTo(ZensadexPickerState.InitialState)
				// clear 'visibleState'
				visibleState = null
				// clear remaining selection from a previous run
				selected = null
				// hide the associated header
				visibilityState.visibility.value = VisibilityState.Visibility.Hidden
			}
		}
	}

	visibleState?.let {
		// This visibleState shadows the outer variable and holds the Shown UI state.
		val (visibleState, animationHolder) = it
		// the state host of the Ui associated with the underlying timeline item
		InlineZensaDexPickerTimelineContent(
			modifier = modifier,
			state = visibleState,
			animator = animationHolder.animator,
			isVisible = isHeaderVisible,
			items = animationHolder.items,
			onAction = { action ->
				when (action) {
					is InlineZensaDexPickerAction.Select -> {
						// The selection is stored before dispatching, so the effect sees it when
						// the dispatched action hides the picker. Any other action clears it.
						selected = SelectedZensadexAtPosition(
							position = action.position,
							add = action.add)
					}
					else -> selected = null
				}
				inlineZensaDexPickerState.dispatch(action)
			},
			imageLoaders = imageLoaders,
			gradient = gradientType,
			analyticsView = analyticsView,
		)
	}
}
