package app.modifier

import androidx.compose.ui.Modifier

/**
 * Adds the modifier that [modifier] builds only while [condition] holds.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this
