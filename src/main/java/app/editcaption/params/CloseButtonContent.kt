package app.editcaption.params

import androidx.compose.runtime.Composable

/**
 * Passes the close callback to CaptionTopBar and adds nothing else.
 */
@Composable
fun CloseButtonContent(onClose: () -> Unit) = CaptionTopBar(onClose)
