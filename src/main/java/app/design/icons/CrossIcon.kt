package app.design.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The cross that dismisses or declines a row, as a vector: Material's own close icon.
 */
fun CrossIcon(): ImageVector = Icons.Filled.Close
