package imageview

import androidx.compose.ui.unit.dp

/**
 * The corner radius of post and memory pictures.
 */
val ImageCornerRadius = 16.dp
