package app.ui

import androidx.compose.foundation.focusGroup
import androidx.compose.ui.Modifier

/** Keeps focus traversal inside this element's children, in their order, before moving past it. */
fun Modifier.withFocusOrder(): Modifier = focusGroup()
