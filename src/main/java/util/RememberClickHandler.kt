package util

import androidx.compose.runtime.Composable

/** The app's debounced click ([clicks.rememberDebouncedClick]) under the name the avatar cards import. */
@Composable
fun rememberClickHandler(onClick: () -> Unit): () -> Unit = clicks.rememberDebouncedClick(onClick)
