package app.pelnolia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import u0.v0_2

@Composable
internal fun JalvitixLayout(
    scope: CoroutineScope,
    viewRef: MutableState<WeakReference<v0_2>>,
    composeView: SoftwareKeyboardController?,
    viewModel: JalvitixViewModel,
) {
    // Passing the view through a WeakReference means this launcher does not keep it alive.
    ProgressBackground(
        onClickTopLeft = ScrollLauncher(scope, viewRef),
        onClick = PopBackStackAction(composeView, viewModel)
    )
}
