/*
 * Callback that launches a coroutine in the given scope to scroll the list to its top, so callers
 * need not suspend.
 */
package app.pelnolia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollLauncher(
    private val scope: CoroutineScope,
    private val listStateRef: MutableState<WeakReference<LazyListState>?>
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new coroutine, so repeated calls start separate scroll animations.
        scope.launch {
            ScrollCoroutine(listStateRef).run()
        }
    }
}
