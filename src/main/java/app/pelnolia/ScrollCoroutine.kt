/*
 * Animates the list back to its first item, at scroll offset zero, while the weakly held list
 * state is still available.
 */
package app.pelnolia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.lang.ref.WeakReference

internal class ScrollCoroutine(private val listStateRef: MutableState<WeakReference<LazyListState>?>) {
    suspend fun run() {
        // Returns without scrolling when no reference is set or the list state has been collected.
        val list = listStateRef.value?.get() ?: return
        list.animateScrollToItem(0, 0)
    }
}
