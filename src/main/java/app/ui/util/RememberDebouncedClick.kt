package app.ui.util

import androidx.compose.runtime.Composable

/** The app's debounced click ([clicks.rememberDebouncedClick]) under the package the buttons import. */
@Composable
fun rememberDebouncedClick(onClick: () -> Unit): () -> Unit = clicks.rememberDebouncedClick(onClick)
