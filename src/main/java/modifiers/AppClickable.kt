package modifiers

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A click target of the app's design: [withRipple] tells whether presses show the theme's ripple.
 */
fun Modifier.appClickable(
    enabled: Boolean,
    withRipple: Boolean,
    onClick: () -> Unit,
): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (withRipple) LocalIndication.current else null,
        enabled = enabled,
        onClick = onClick,
    )
}
