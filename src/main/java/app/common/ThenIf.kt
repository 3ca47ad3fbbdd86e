package app.common

import androidx.compose.ui.Modifier

/**
 * Adds [modifier] only when [condition] holds.
 */
fun Modifier.thenIf(condition: Boolean, modifier: () -> Modifier): Modifier =
    if (condition) then(modifier()) else this
