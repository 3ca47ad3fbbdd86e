package app.ui.graphics

import androidx.compose.ui.graphics.toArgb as composeToArgb

/** Compose's Color.toArgb: the colour as an sRGB ARGB int. */
fun Color.toArgb(): Int = composeToArgb()
