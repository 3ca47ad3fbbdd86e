/*
 * Lays out three slots in a row: before, the middle content and after. The middle slot gets only
 * the width the other two leave.
 */
package lanrelia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
internal fun LanreLia(
    modifier: Modifier = Modifier,
    before: @Composable () -> Unit,
    toBeConstrained: @Composable () -> Unit,
    after: @Composable () -> Unit,
) = Layout(
    content = {
        before()
        toBeConstrained()
        after()
    },
    modifier = modifier,
    measurePolicy = ThreeSlotMeasurePolicy
)
