package app.design.image

import androidx.compose.ui.unit.Dp

/** Dimensions for a card [primaryWidth] wide. */
fun ImageDimensions(primaryWidth: Dp): ImageDimensions = ImageDimensions(primaryWidth.value)
