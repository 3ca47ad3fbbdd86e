/*
 * Keeps polling running while the wrapped content is in composition and its lifecycle owner is
 * started. A view model from Koin does the polling calls. A remembered observer forwards onStart
 * and onStop to it. A DisposableEffect keyed on the view model starts polling and registers the
 * observer, then stops polling and unregisters the observer on disposal.
 */
package evraro.app.polling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.compose.koinViewModel

@Composable
fun RequirePolling(child: @Composable () -> Unit) {
    val viewModel: PollingViewModel = koinViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is remembered, so removeObserver gets the same instance that addObserver
    // registered.
    val lifecycleObserver = remember {
        object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = viewModel.startPolling()

            override fun onStop(owner: LifecycleOwner) = viewModel.stopPolling()
        }
    }
    DisposableEffect(viewModel) {
        viewModel.startPolling()
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            viewModel.stopPolling()
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    child()
}
