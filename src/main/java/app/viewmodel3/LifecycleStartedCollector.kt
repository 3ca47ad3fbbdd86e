package app.viewmodel3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

@Composable
internal fun LifecycleStartedCollector(
    lifecycleOwner: LifecycleOwner,
    viewModel: AppViewModel
) {
    // collects the auth flow off the main thread while the lifecycle is at least STARTED
    LaunchedEffect(viewModel) {
        // The block is suspended below STARTED and cancelled on destroy.
        lifecycleOwner.whenStarted {
            // flowOn moves only the upstream; collectLatest cancels a running handler when a newer
            // auth state arrives.
            viewModel.dependencies.authState
                .flowOn(viewModel.dispatchers.io())
                .collectLatest { viewModel.onAuthStateChanged(it) }
        }
    }
}
