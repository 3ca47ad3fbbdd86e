/*
 * Draws a row of selectable segments over a sliding, shadowed indicator pill that can follow a
 * swipe, plus the icon and title content used inside segments and a pointer helper that waits for
 * a release. EvraRoSegmentedControl copies the segment count, committed index and selection
 * callback into one remembered SegmentedControlState on every composition. Its measure pass stores
 * the segment widths and pressed scale in that state. A LaunchedEffect then turns those widths,
 * the swipe fraction and the target index into an indicator offset and width, which are animated
 * and fed back into the indicator's measurement and placement. Segment and SegmentIndicator read
 * the selected and hovered indices from the same state.
 */
package evraro.app.design

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import app.theme.Spacing as BeRealSpacing
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.LocalAppColors as LocalBeRealColors
import kotlin.math.abs

/**
 * Padding applied inside the rounded background, around the whole row of segments.
 */
val ContainerPadding = 8.dp
/**
 * Used in measurement to shrink the indicator's pressed scale by this inset on the top and on the
 * bottom.
 */
val IndicatorInset = 1.dp
val EdgeSegmentShift = 2.dp
val SegmentVerticalPadding = 6.dp
val SegmentHorizontalPadding = 10.dp
val ContainerShape = RoundedCornerShape(28.dp)
val IndicatorShape = RoundedCornerShape(24.dp)

/**
 * Draws the control. Segments are matched to selectedSegment by equality, offsetFraction and
 * targetIndex describe an in-progress swipe, spacing is a gap in pixels between segments, and
 * changing key restarts the indicator effect.
 */
@Composable
fun <T : Any> EvraRoSegmentedControl(
    segments: ImmutableList<T>,
    selectedSegment: T,
    onSegmentSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    key: Any = 0,
    offsetFraction: Float,
    targetIndex: Int,
    spacing: Int = 0,
    content: @Composable (T) -> Unit,
) {
    val colors = LocalBeRealColors.current
    val containerColor = colors.neutral.container
    val indicatorColor = colors.neutral.gray700
    // The state is created once and survives recomposition, while the lines below overwrite its
    // inputs each time so it always reflects the latest arguments.
    val state = remember { SegmentedControlState() }
    state.segmentCount = segments.size
    // indexOf yields -1 when selectedSegment is not in segments.
    state.committedIndex = segments.indexOf(selectedSegment)
    state.onSelectedChange = { index ->
        onSegmentSelected(segments[index])
    }

    // Moves and resizes the indicator between the current and the target segment while swiping
    LaunchedEffect(selectedSegment, key, offsetFraction) {
        // Fractions beyond the last segment are ignored and the previous indicator is kept. For
        // example, with 3 segments a fraction of 2.5 returns early.
        if (abs(offsetFraction) > segments.size - 1) return@LaunchedEffect
        // Widths come from the latest measure pass, so before the first measurement both lookups
        // fall back to 0.
        val currentWidth = state.segmentWidths.getOrNull(state.selectedIndex) ?: 0
        val targetWidth = state.segmentWidths.getOrNull(targetIndex) ?: 0
        // Linear interpolation between the two widths. For current 100 and target 60 at fraction
        // 0.5 it gives 100 - 20 = 80, and for current 60 and target 100 it gives 20 + 60 = 80. A
        // fraction of 0 snaps to the target width.
        val indicatorWidth: Number = when {
            offsetFraction == 0f -> targetWidth
            currentWidth >= targetWidth -> currentWidth - abs((currentWidth - targetWidth) * offsetFraction)
            else -> abs((currentWidth - targetWidth) * offsetFraction) + currentWidth
        }
        val selectedIndex = state.selectedIndex
        var precedingWidths = 0
        for (i in 0 until selectedIndex) {
            precedingWidths += state.segmentWidths.getOrNull(i) ?: 0
        }
        // Left edge of the selected segment, which matches the placement loop below. With widths
        // 80 and 100, spacing 4 and selected index 2, it is 2*4 + 180 = 188.
        val baseOffset = state.selectedIndex * spacing + precedingWidths
        // A positive fraction slides right by part of the current width, and a negative one slides
        // left by part of the target width. For example, 188 at -0.25 with a target width of 100
        // gives 163.
        state.indicatorOffset = if (offsetFraction >= 0f) {
            baseOffset + abs(offsetFraction * currentWidth).toInt()
        } else {
            baseOffset - abs(offsetFraction * targetWidth).toInt()
        }
        state.indicatorWidth = indicatorWidth.toInt()
    }

    // The indicator glides toward the computed values instead of jumping to them.
    val animatedOffset by animateIntAsState(state.indicatorOffset)
    val animatedWidth by animateIntAsState(state.indicatorWidth)

    Layout(
        content = {
            SegmentIndicator(state, indicatorColor)
            segments.forEachIndexed { index, segment ->
                Segment(state, index, segment, content)
            }
        },
        modifier = modifier
            .then(state.inputModifier)
            .background(containerColor, ContainerShape)
            .padding(ContainerPadding),
    ) { measurables, constraints ->
        // The first child is the indicator, the rest are the segments
        val indicatorMeasurable = measurables.first()
        // Each segment is measured with the control's own constraints, unchanged.
        val placeables = measurables.drop(1).map { it.measure(constraints) }
        // Segments must not be empty, because maxOf throws NoSuchElementException on an empty
        // list.
        val height = placeables.maxOf { it.height }
        // At 2x density with a 40px height, the inset gives 4px, so the scale is 36/40 = 0.9.
        state.pressedScale = (height - (IndicatorInset * 2).toPx()) / height
        state.segmentWidths = placeables.map { it.width }
        // The indicator width is 0 only before the first placement. In that case the indicator is
        // put directly under the selected segment, using the same offset formula as the effect.
        if (state.indicatorWidth == 0) {
            val selectedIndex = state.selectedIndex
            var precedingWidths = 0
            for (i in 0 until selectedIndex) {
                precedingWidths += state.segmentWidths.getOrNull(i) ?: 0
            }
            state.indicatorOffset = state.selectedIndex * spacing + precedingWidths
            state.indicatorWidth = state.segmentWidths.getOrNull(state.selectedIndex) ?: 0
        }
        // The indicator fills the full row height at the animated width.
        val indicatorPlaceable = indicatorMeasurable.measure(Constraints.fixed(animatedWidth, height))
        var segmentsWidth = 0
        for (placeable in placeables) {
            segmentsWidth += placeable.width
        }
        // The total is the summed widths plus one gap between each pair. For widths 80, 100 and 90
        // with spacing 4, this is 270 + 8 = 278.
        val width = (placeables.size - 1) * spacing + segmentsWidth
        layout(width, height) {
            // The indicator is placed first, so the segments draw on top of it.
            indicatorPlaceable.placeRelative(animatedOffset, 0)
            var x = 0
            for (placeable in placeables) {
                placeable.placeRelative(x, 0)
                x += placeable.width + spacing
            }
        }
    }
}

/**
 * Draws an icon drawable, with an optional 6dp error-coloured dot in the top-end corner nudged 3dp
 * inward and 1dp down. The modifier applies to the Icon, not to the surrounding Box.
 */
@Composable
fun SegmentIconLabel(
    icon: Int,
    modifier: Modifier = Modifier,
    tint: Color = LocalBeRealColors.current.icon,
    contentDescription: String? = null,
    showBadge: Boolean,
) {
    Box {
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = modifier.align(Alignment.Center),
            tint = tint,
        )
        if (showBadge) {
            Box(
                Modifier
                    .offset(x = (-3).dp, y = 1.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(LocalBeRealColors.current.error)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Draws a single-line title that ellipsizes when too long, followed by a small pill when badgeText
 * is not null.
 */
@Composable
fun SegmentTitle(
    text: String,
    badgeText: String?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val typography = EvraRoTypography
        Text(
            text = text,
            modifier = modifier,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.label.default,
        )
        if (badgeText != null) {
            // The padding before the clip makes a gap outside the pill, and the padding after the
            // background pads inside it, so this order matters.
            Text(
                text = badgeText,
                modifier = Modifier
                    .padding(start = BeRealSpacing.small)
                    .clip(CircleShape)
                    .background(LocalBeRealColors.current.neutral.gray700)
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                style = typography.caption.default.copy(fontSize = 10.sp),
            )
        }
    }
}

/**
 * Draws one segment. Hovering an unselected segment dims it to 0.6 alpha, and hovering the
 * selected one passes true to SegmentIndicatorModifier.
 */
@Composable
fun <T> Segment(
    state: SegmentedControlState,
    index: Int,
    segment: T,
    content: @Composable (T) -> Unit,
) {
    val isSelected = index == state.selectedIndex
    val isHovered = index == state.hoveredIndex
    val alpha by animateFloatAsState(if (!isSelected && isHovered) 0.6f else 1f)
    Box(
        Modifier
            .semantics(mergeDescendants = true) {
                selected = isSelected
                role = Role.Button
                onClick(label = null, action = ItemClickAction(state, index))
                stateDescription = if (isSelected) "Selected" else "Not selected"
            }
            .padding(horizontal = SegmentHorizontalPadding, vertical = SegmentVerticalPadding)
            .alpha(alpha)
            .then(SegmentIndicatorModifier(isHovered && isSelected, state, index).create(Modifier))
            .wrapContentSize()
    ) {
        content(segment)
    }
}

/**
 * Draws the indicator pill. Its size is forced by the Layout's fixed constraints, and it counts as
 * pressed while the hovered index equals the selected index.
 */
@Composable
fun SegmentIndicator(
    state: SegmentedControlState,
    color: Color,
) {
    val isPressed = state.hoveredIndex == state.selectedIndex
    Box(
        Modifier
            .then(SegmentIndicatorModifier(isPressed, state, state.selectedIndex).create(Modifier))
            .shadow(4.dp, IndicatorShape)
            .background(color, IndicatorShape)
    )
}

// Returns the up event once all pointers are released, or null when a change is consumed or leaves the bounds
suspend fun AwaitPointerEventScope.waitForUpInBoundsOrCancellation(bounds: Rect): PointerInputChange? {
    // Loops over pointer events until every pointer lifts or the gesture is cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        if (event.changes.all { it.changedToUp() }) {
            return event.changes[0]
        }
        // Cancels if any down was already consumed in the main pass, or if any pointer is outside
        // bounds, which must use the same coordinates as the pointer positions.
        if (event.changes.any { it.consumed.downChange || !bounds.contains(it.position) }) {
            return null
        }
        // Waits for the same event's final pass so that consumption by other handlers after the
        // main pass also cancels.
        val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
        if (consumeCheck.changes.any { it.isConsumed }) {
            return null
        }
    }
}
