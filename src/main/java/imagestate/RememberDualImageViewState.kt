/*
 * Keeps one DualImageViewState for the caller across its recompositions.
 */
package imagestate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberDualImageViewState(): DualImageViewState = remember { DualImageViewState() }
