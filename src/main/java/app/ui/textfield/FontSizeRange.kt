package app.ui.textfield

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The font sizes an auto-resized text may take, from [max] down to [min] by [step]. */
data class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = 1.sp)
