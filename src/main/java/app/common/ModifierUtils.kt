/*
 * Adds the composable action's modifier only when condition is true; otherwise action is never
 * called.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.applyIf(condition: Boolean, action: @Composable () -> Modifier) =
    composed {
        then(
            if (condition) action() else Modifier
        )
    }
