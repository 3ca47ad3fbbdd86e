package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.applyIf

/** [app.common.applyIf] under the parameter names the chips use. */
internal fun Modifier.applyIf(predicate: Boolean, modifier: @Composable () -> Modifier) =
    applyIf(condition = predicate, action = modifier)
