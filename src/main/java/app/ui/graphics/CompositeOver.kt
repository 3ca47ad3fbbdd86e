package app.ui.graphics

import androidx.compose.ui.graphics.compositeOver as composeCompositeOver

/** Compose's Color.compositeOver: this colour drawn over background. */
fun Color.compositeOver(background: Color): Color = composeCompositeOver(background)
