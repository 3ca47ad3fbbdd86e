/*
 * Three click modifiers for Compose. The first two build combinedClickable inside composed, so
 * each call site remembers its own MutableInteractionSource. Both pass a null indication, so no
 * press feedback is drawn. The third delegates to appClickable with the ripple turned off.
 */
package evraro.app.design

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import modifiers.appClickable

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.clickableWithoutRipple(
    onClick: () -> Unit,
): Modifier {
    // composed defers building until composition, which the remember call needs.
    return composed {
        combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onLongClick = null,
            onClick = onClick,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.clickableWithRippleState(
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
): Modifier {
    return composed {
        combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onLongClick = onLongClick,
            onClick = onClick,
        )
    }
}

fun Modifier.clickableEnabled(
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier {
    return this.appClickable(
        enabled = enabled,
        withRipple = false,
        onClick = onClick,
    )
}
