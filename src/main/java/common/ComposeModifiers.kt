package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** Adds the modifier the composable block builds only when [condition] holds. */
@Composable
fun Modifier.conditional(condition: Boolean, modifier: @Composable () -> Modifier): Modifier =
    if (condition) then(modifier()) else this

/** This many dp in pixels at the current density. */
@Composable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }
