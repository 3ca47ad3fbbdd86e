/*
 * Calls one callback when the current lifecycle owner reaches ON_START and another at ON_STOP, and
 * keeps its observer only while this composable is in composition.
 */
package evraro.app.design.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun BindWithLifecycle(onForeground: () -> Unit, onBackground: () -> Unit) {
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Held as updated state so the observer calls the latest lambdas without being registered
    // again.
    val currentOnForeground = rememberUpdatedState(onForeground)
    val currentOnBackground = rememberUpdatedState(onBackground)
    // Keyed on the owner, so a new owner removes the old observer and adds one to the new
    // lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) currentOnForeground.value()
            if (event == Lifecycle.Event.ON_STOP) currentOnBackground.value()
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
