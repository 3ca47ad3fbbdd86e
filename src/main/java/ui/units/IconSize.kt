package ui.units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size of a row icon, in dp.
 */
@Suppress("FunctionName")
fun IconSize(size: Int): Dp = size.dp
