/*
 * Makes an element clickable with debounced click and long-click handlers and an optional ripple.
 * It is built with composed so it can remember a fallback interaction source and read
 * LocalIndication at the call site. A no-op clickable sits first in the chain and
 * combinedClickable carries the real handlers and the enabled flag.
 */
package evraro.app.design

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import clicks.rememberDebouncedClick as rememberDebounced

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.rippleClickable(
    interactionSource: MutableInteractionSource?,
    showRipple: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    enabled: Boolean,
): Modifier = composed {
    // A remembered source keeps the same interactions across recompositions when the caller passes
    // none.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    // With showRipple false the indication is null, so presses still click but show no visual
    // feedback.
    val rippleIndication = if (!showRipple) null else indication
    // A no-op clickable underneath, with the debounced handlers layered on top.
    val clickBlocker = clickable(onClick = EmptyAction)
    val debouncedClick = rememberDebounced(onClick)
    // Stays null when no long click is given, so no long-press handler is registered.
    val debouncedLongClick = onLongClick?.let { rememberDebounced(it) }
    clickBlocker.then(
        Modifier.combinedClickable(
            interactionSource = source,
            indication = rippleIndication,
            enabled = enabled,
            onLongClick = debouncedLongClick,
            onClick = debouncedClick,
        )
    )
}
