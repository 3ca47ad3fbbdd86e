/*
 * Builds one ListScrollState for the composition from a remembered list state and coroutine scope.
 */
package lists

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberListScrollState(): ListScrollState {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Rebuilt only if the list state or the scope is replaced.
    return remember(listState, scope) { ListScrollState(listState, scope) }
}
