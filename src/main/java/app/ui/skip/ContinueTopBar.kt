package app.ui.skip

import androidx.compose.runtime.Composable
import app.design.bottombar.TransparentTopBar

/**
 * The top bar of a continue screen: a back button when [onDismiss] is given, else an empty bar.
 */
@Composable
fun ContinueTopBar(onDismiss: (() -> Unit)?) {
    TransparentTopBar(onClickBack = onDismiss)
}
