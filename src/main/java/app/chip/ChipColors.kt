package app.chip

import androidx.compose.ui.graphics.Color

/** Fill of a chip row. */
val ChipBackgroundColor: Color = ColorTokens.DarkSlateGray

/** Fill of the cards that group settings rows. */
val CardBackgroundColor: Color = ColorTokens.DarkSlateGray
