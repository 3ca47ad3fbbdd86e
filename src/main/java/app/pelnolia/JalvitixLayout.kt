/*
 * Lays out the progress background. Its navigation button goes to ScrollLauncher over the shared
 * list-state reference, and its action button goes to PopBackStackAction, which hides the keyboard
 * and pops the navigator.
 */
package app.pelnolia

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun JalvitixLayout(
    scope: CoroutineScope,
    viewRef: MutableState<WeakReference<LazyListState>?>,
    composeView: SoftwareKeyboardController?,
    viewModel: JalvitixViewModel,
) {
    ProgressBackground(
        onNavigationClick = ScrollLauncher(scope, viewRef),
        onActionClick = PopBackStackAction(composeView, viewModel)
    )
}
