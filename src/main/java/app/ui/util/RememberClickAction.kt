package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * A click lambda that keeps its identity across recompositions and always calls the latest
 * [onClick].
 */
@Composable
fun rememberClickAction(onClick: () -> Unit): () -> Unit {
    val latest by rememberUpdatedState(onClick)
    return remember { { latest() } }
}
