/*
 * Drives a drag gesture that switches between list and grid layouts. A nested-scroll handler turns
 * vertical drags into an accumulated offset and maps it onto two progress values. On release it
 * either flips the layout mode or snaps the progress back. Progress and visibility live in Compose
 * state exposed through the FriendsTimelineState overrides, and the instance itself is handed to
 * routine classes launched in the given scope. Whenever either visibility fraction crosses its
 * threshold, a Unit goes out on uiEvents and a tick haptic plays.
 */
package app.timeline.friends

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.haptic.HapticPerformer
import haptics.TrackingEvent
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import s40.LayoutMode as DisplayMode

/**
 * size sets the drag scale: an offset of half of it drives fraction to 1.
 */
class TimelineGridAnimationImpl(
    private val size: Float,
    private val scope: CoroutineScope,
    internal val haptics: HapticPerformer,
    initialType: DisplayMode,
    enabled: Boolean,
    private val analyticsManager: AnalyticsSink
) : FriendsTimelineState {
    internal val displayedTypeState = mutableStateOf(initialType)
    private val dragging = mutableStateOf(false)
    override val listState get() = displayedTypeState
    override val scrollState = DragHandler()
    override var enabled: Boolean = enabled
    private val gridProgress = mutableStateOf(1.0f)
    private val listProgress = mutableStateOf(0f)
    /**
     * Drag handling runs only while this is true. It starts true, and setLoading overwrites it
     * with the value passed.
     */
    private var canDrag = true
    internal val gridAnimatable = Animatable(0f)
    override val headerState: State<Float> get() =gridAnimatable.asState()
    internal val listAnimatable = Animatable(0f)
    override val footerState: State<Float> get() =  listAnimatable.asState()
    /**
     * Upper cap on the drag offset. Null leaves the offset uncapped.
     */
    internal var offsetLimit: Float? = null
    /**
     * gridState exposes listProgress and pagerState exposes gridProgress. lazyState and
     * overlayState expose the derived visibility of gridProgress and listProgress respectively.
     */
    override val gridState: MutableState<Float> get() = listProgress
    /**
     * Steps to 1 once progress passes 0.05 and is 0 otherwise: progress 0.06 gives 1, while 0.05
     * gives 0.
     */
    private val gridVisibleFraction = derivedStateOf { if (gridProgress.value > 0.05f) 1f else 0f }
    override val lazyState: State<Float> get() = gridVisibleFraction
    private val listVisibleFraction = derivedStateOf { if (listProgress.value > 0.05f) 1f else 0f }
    override val overlayState: State<Float> get() = listVisibleFraction
    override val pagerState: MutableState<Float> get() = gridProgress
    private val tickFlow = MutableSharedFlow<Unit>()
    private val tickSharedFlow = tickFlow.asSharedFlow()
    override val uiEvents get() =  tickSharedFlow

    /**
     * Accumulated drag distance at half the scroll rate. applyDelta keeps it at or above zero.
     */
    internal var offset = 0F

    init {
        resetProgress()
        scope.launch {
            // combine emits once both snapshot flows have a first value and again on each change,
            // so one tick also fires right after construction. The transform drops the values,
            // because only the change matters.
            combine(
                flow = snapshotFlow { gridVisibleFraction.value },
                flow2 = snapshotFlow {  listVisibleFraction.value },
                transform = { grid, list ->
                    return@combine Unit
                },
            ).collect { tickFlow.emit(it); haptics.perform(TrackingEvent.Tick) }
        }
    }

    /**
     * Does nothing while disabled. Otherwise it flips the layout at once and plays a click haptic,
     * bypassing the drag path.
     */
    override fun reset() {
        if (!enabled)
            return
        toggleType()
        haptics.perform(TrackingEvent.Click)
    }

    override fun setLoading(value: Boolean) {
        canDrag = value
    }

    inner class DragHandler : NestedScrollConnection {
        fun applyDelta(delta: Offset): Offset {
            val newOffset = delta.y
            // A downward delta only marks the drag as active. An upward delta while the offset
            // already rounds to zero ends the drag through settle(false).
            if (newOffset > 0) {
                settle(true)
            } else if (offset.roundToInt() == 0)
                settle(false)
            // The offset moves by half the delta and is floored at zero. For example, offset 10
            // with delta -30 gives -5, which is floored to 0, so realDelta is -10 and -20 is
            // reported as consumed.
            var realDelta = 0.5f * delta.y + offset
            if (realDelta < 0F)
                realDelta = 0F
            realDelta -= offset
            // A change under half a pixel consumes nothing and leaves the progress untouched.
            if (abs(realDelta) < 0.5)
                return Offset.Zero
            offset += realDelta
            val limit = offsetLimit
            if (limit != null && (offset > limit))
                offset = limit
            val scale = size / 2
            // fraction runs from 0 to 1 as offset goes from 0 to size/2. The first value fades
            // from 1 to 0 over the first half, and the second rises from 0 to 1 between 0.5 and
            // 0.85. For size 400 and offset 120, fraction is 0.6, giving 0 and about 0.29.
            val fraction = (offset.absoluteValue.coerceAtMost(scale) / scale)

            val gridFraction = when {
                            fraction < 0.0f -> 1f
                            fraction > 0.499f -> 0f
                            else -> 1f - (fraction - 0.0f) / 0.499f
                        }
            val listFraction = when {
                                    fraction < 0.5f -> 0f
                                    fraction > 0.85f -> 1f
                                    else -> (fraction - 0.5f) / (0.85f - 0.5f)
                                }

            // Past size, the passed offset grows at one thirtieth of the rate: size 400 with
            // offset 600 gives min(600, 420) = 420.
            val scaledOffset = min(offset, size + (offset / 30))

            // In grid mode the pair is swapped, so in both modes the current layout fades and the
            // other one rises.
            when (listState.value) {
                                            DisplayMode.List -> {
                                                gridProgress.value = gridFraction
                                                listProgress.value = listFraction
                                            }
                                            DisplayMode.Grid -> {
                                                listProgress.value = gridFraction
                                                gridProgress.value = listFraction
                                            }
                                        }
            scope.launch { DispatchScrollDeltaFirstRoutine(this@TimelineGridAnimationImpl, scaledOffset)() }
            scope.launch { DispatchScrollDeltaSecondRoutine(this@TimelineGridAnimationImpl, scaledOffset)() }
            // Reports the consumed part in scroll units by undoing the 0.5 factor.
            return Offset(0F, realDelta / 0.5f)
        }

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (!enabled or !canDrag)
                return Offset.Zero
            // Upward drags are taken before the child scrolls, while downward drags are taken only
            // from what the child left unconsumed.
            return if ((source == NestedScrollSource.Drag) && (available.y < 0F))
                applyDelta(available)
            else
                Offset.Zero
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            if (!enabled or !canDrag)
                return Offset.Zero
            return if ((source == NestedScrollSource.Drag) && (available.y > 0F))
                applyDelta(available)
            else
                Offset.Zero
        }

        /**
         * A fling ends the drag and consumes no velocity.
         */
        override suspend fun onPreFling(available: Velocity): Velocity {
            settle(false)
            return Velocity.Zero
        }
    }

    /**
     * settle(true) only sets the dragging flag. settle(false) with a nonzero offset either commits
     * or reverts.
     */
    private fun settle(value: Boolean)  {
        dragging.value = value
        if (!value && offset != 0f) {
            val state = Ref.BooleanRef()
            when (listState.value) {
                                                // Commits once the rising progress exceeds 0.1. For
                                                // size 400 that needs fraction above 0.535, which is
                                                // an offset above 107. The BooleanRef passed to the
                                                // completion routine records whether a flip
                                                // happened.
                                                DisplayMode.List -> if (listProgress.value > 0.1f) {
                                                    state.element = true
                                                    toggleType()
                                                } else {
                                                    gridProgress.value = 1f
                                                    listProgress.value = 0f
                                                }
                                                DisplayMode.Grid -> if (gridProgress.value > 0.1f) {
                                                    state.element = true
                                                    toggleType()
                                                } else {
                                                    listProgress.value = 1f
                                                    gridProgress.value = 0f
                                                }
                                            }
            scope.launch {
                CompleteAnimationCoroutine(this@TimelineGridAnimationImpl, state)(this)
            }
        }
    }

    /**
     * List mode rests at gridProgress 1 and listProgress 0, and grid mode is the reverse. These
     * are the values a drag starts from.
     */
    private fun resetProgress() {
        when (listState.value) {
            DisplayMode.List -> {
                listProgress.value = 0f
                gridProgress.value = 1f
            }

            DisplayMode.Grid -> {
                gridProgress.value = 0f
                listProgress.value = 1f
            }
        }
    }

    /**
     * Only the switch from list to grid is tracked. Progress is reset after the mode changes so
     * that it matches the new mode.
     */
    private fun toggleType() {
        displayedTypeState.value = when (listState.value) {
            DisplayMode.List -> {
                analyticsManager.track(AnalyticsEvent.GridViewSelected)
                DisplayMode.Grid
            }
            DisplayMode.Grid -> DisplayMode.List
        }
        resetProgress()
    }

}
