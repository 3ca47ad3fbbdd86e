package app.util

import androidx.compose.runtime.Composable
import clicks.rememberDebouncedClick

/** This click action, debounced as [rememberDebouncedClick] does. */
@Composable
fun (() -> Unit).withDebounce(): () -> Unit = rememberDebouncedClick(this)
