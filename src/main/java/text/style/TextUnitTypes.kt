package text.style

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Returns the unit type of the [TextUnit].
 *
 * @return 0: Sp, 1: Em, 2: Unspecified
 */
fun unitKind(value: TextUnit): Int = when {
    // Anything that is neither Sp nor Em, including Unspecified, maps to 2.
    value.type == TextUnitType.Sp -> 0
    value.type == TextUnitType.Em -> 1
    else -> 2
}
