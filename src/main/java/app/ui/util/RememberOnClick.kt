package app.ui.util

import androidx.compose.runtime.Composable

/** The name some buttons take [rememberClickAction] by. */
@Composable
fun rememberOnClick(onClick: () -> Unit): () -> Unit = rememberClickAction(onClick)
