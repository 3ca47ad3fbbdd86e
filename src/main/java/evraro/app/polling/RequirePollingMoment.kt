/*
 * Ties a Koin-provided manager's polling to the current lifecycle owner while this composable,
 * which draws nothing, is in composition. A remembered observer calls startPolling on onStart, and
 * on onStop it cancels and clears the manager's pollingJob. The DisposableEffect registers the
 * observer, then unregisters it and cancels the job on disposal.
 */
package evraro.app.polling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.polling.MomentPollingManager
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

@Composable
fun MomentPolling() {
    val manager: MomentPollingManager = get()
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleObserver = remember {
        object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                manager.startPolling()
            }

            override fun onStop(owner: LifecycleOwner) {
                manager.pollingJob?.cancel()
                manager.pollingJob = null
            }
        }
    }
    DisposableEffect(manager) {
        // Nothing starts polling directly here. If the owner is already started, addObserver
        // delivers onStart right away, which starts polling.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            // Cancelling here covers leaving composition while still started, when no onStop would
            // reach the removed observer.
            manager.pollingJob?.cancel()
            manager.pollingJob = null
        }
    }
}
