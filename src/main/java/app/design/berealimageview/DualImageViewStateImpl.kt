/*
 * Holds the shared state of a two-image view and wires its parts together. The constructor builds
 * Compose state holders for the interaction mode, the enabled flag and the selected
 * ButtonPriority, plus a PrimaryState and a SecondaryDragState. It passes them to
 * DorleVanCollectorImpl, whose tap callback toggles the priority, calls onSecondaryTap and asks
 * haptics to perform a Click event. The init block starts two coroutines on the given scope: one
 * keeps the drag state enabled as the inverse of the primary interactions flag, and the other runs
 * the enter animation and then binds the secondary alpha. The overridden getters expose these
 * holders, and the inner listener resizes the drag bounds whenever the image dimensions change.
 */
package app.design.berealimageview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import animation.AnimationState
import app.common.ComposeDensity
import app.design.image.ImageDimensions
import app.design.theme.DualImageViewState
import imagestate.SliderListener
import app.haptic.HapticPerformer
import app.interaction.ButtonPriority
import app.interaction.InteractionMode
import app.primary.PrimaryEventsCollector
import app.primary.PrimaryEventsCollectorImpl
import app.primary.PrimaryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dorlevan.SecondaryDragState
import dorlevan.DorleVanCollector
import dorlevan.DorleVanCollectorImpl

class DualImageViewStateImpl(
    val scope: CoroutineScope,
    secondaryActionsEnabled: Boolean,
    private val seltaTroEnterAnimation: Int,
    val density: Density,
    val haptics: HapticPerformer,
    initialAllowUserInteractions: InteractionMode,
    private val onSecondaryTap: () -> Unit
) : DualImageViewState {
    /**
     * The same holder goes to DorleVanCollectorImpl and PrimaryEventsCollectorImpl, so both see
     * every mode change.
     */
    val inputState = mutableStateOf(initialAllowUserInteractions)

    private val interactionsEnabled = mutableStateOf(secondaryActionsEnabled)

    /**
     * Starts at Primary and is returned as a MutableState by getTextStyles, so callers can write
     * it as well as the tap callback.
     */
    val selectedMoji = mutableStateOf(ButtonPriority.Primary)
    val position = PrimaryState(scope)
    val moveable = SecondaryDragState(scope)

    val dorleVanCollector = DorleVanCollectorImpl(
        scope = scope,
        interactionsState = this.inputState,
        interactionsEnabled = this.interactionsEnabled,
        moveable = this.moveable,
        density = density,
        onTap = {
            selectedMoji.value = when (selectedMoji.value) {
                // The selection flips before onSecondaryTap runs, so the callback already sees the
                // new value.
                ButtonPriority.Primary -> ButtonPriority.Secondary
                ButtonPriority.Secondary -> ButtonPriority.Primary
            }
            onSecondaryTap()
            haptics.perform(app.tracking.TrackingEvent.Click)
        }
    )
    /**
     * Built after moveable exists and is driven by the second init coroutine.
     */
    val animationController = AnimationState(scope, moveable)

    val listener: ImagePropertiesListener = ImagePropertiesListener(
        PrimaryEventsCollectorImpl(inputState, scope, position),
        dorleVanCollector
    )

    init {
        scope.launch {
            // The secondary drag state is enabled exactly while primary interactions are disabled
            snapshotFlow { position.interactionsEnabled.value }.map {
                !it
            }.collect {
                // snapshotFlow emits the current value when collection starts, so the drag flag is
                // set at once rather than on the first change.
                moveable.isEnabledState.value = it
            }
        }

        scope.launch {
            // bindSecondaryAlpha starts only after animateEnter returns, since both run in order
            // in one coroutine.
            animationController.animateEnter(seltaTroEnterAnimation)
            animationController.bindSecondaryAlpha()
        }
    }

    /**
     * Each getter returns the live holder, so reads and writes go straight to this object's state.
     */
    override fun getTextStyles(): MutableState<ButtonPriority> {
        return selectedMoji
    }

    override fun getShapes(): SecondaryDragState {
        return moveable
    }

    override fun getTypography(): State<InteractionMode> {
        return inputState
    }

    override fun getColors(): ImagePropertiesListener {
        return listener
    }

    override fun getSpacing(): PrimaryState {
        return position
    }

    inner class ImagePropertiesListener(
        private val primaryEvents: PrimaryEventsCollector,
        private val dorleVan: DorleVanCollector
    ) : SliderListener {
        /**
         * The dimensions are converted to pixels and stored in the collector's position state, and
         * then the position is reset.
         */
        override fun onValueChanged(imageProperties: ImageDimensions, scale: Float) {
            val state = this@DualImageViewStateImpl

            // Example: an innerWidth of 100 dp at density 2 gives 200 px, and a scale of 0.75
            // gives a height of about 266.7 px. A scale of 0 makes the height Infinity.
            val innerWidthPx =
                ComposeDensity.dpToPxWithDensity(imageProperties.innerWidth, density)

            val offsetState = state.dorleVanCollector.positionState
            offsetState.offsetState.value = Size(
                width = innerWidthPx,
                height = innerWidthPx / scale
            )
            offsetState.dismissThreshold = density.toPx(imageProperties.gutter)
            offsetState.thresholdState.value = density.toPx(imageProperties.strokeWidth)
            // The reset runs in a new coroutine, so it sees the sizes and thresholds written
            // above.
            scope.launch {
                state.dorleVanCollector.resetPosition()
            }
        }
    }
}
