/*
 * Turns a StateFlow into Compose state that is updated only while a lifecycle is at or above a
 * minimum state. The private overload seeds a remembered MutableState with the flow's current
 * value. A LaunchedEffect then runs repeatOnLifecycle, which starts collecting when the lifecycle
 * reaches the minimum state and cancels collection when it falls below. The public overload
 * supplies the current owner's lifecycle and STARTED.
 */
package app.lifecycle.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
private fun <T> StateFlow<T>.collectAsStateWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext
): MutableState<T> {
    val upstream = this@collectAsStateWithLifecycle

    // Without keys, the holder survives recomposition and is not recreated when upstream changes;
    // the effect below keeps writing into it.
    val lifecycleAwareStateFlow = remember {
        mutableStateOf(value)
    }

    // A change to any of these keys cancels and restarts collection.
    LaunchedEffect(upstream, lifecycle, minActiveState, context) {
        lifecycle.repeatOnLifecycle(minActiveState) {
            // The empty context skips withContext, so collection runs in the effect's own context.
            if (context == EmptyCoroutineContext) {
                upstream.collect { values ->
                    lifecycleAwareStateFlow.value = values
                }
            } else {
                withContext(context) {
                    upstream.collect { values ->
                        lifecycleAwareStateFlow.value = values
                    }
                }
            }
        }
    }

    return lifecycleAwareStateFlow
}

/**
 * Collects values from this [StateFlow] and returns a [MutableState] representing the most recent value, collects
 * upstream flow in the [Lifecycle.State.STARTED] lifecycle state of the [LocalLifecycleOwner.current]
 */
@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(): MutableState<T> = collectAsStateWithLifecycle(
    lifecycle = LocalLifecycleOwner.current.lifecycle,
    minActiveState = Lifecycle.State.STARTED
)
