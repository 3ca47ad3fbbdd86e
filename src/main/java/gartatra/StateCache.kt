/*
 * Remembers the pager page for each key across compositions. A pager starts at the cached page for
 * its key, or else at the given page, and its page is saved back when it leaves composition.
 */
package gartatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

import com.google.accompanist.pager.PagerState

object StateCache {
    val cache = mutableMapOf<String, PagerState>()

    @Composable
    fun rememberCachedState(
        initialPage: Int,
        key: String,
    ): PagerState {

        val state = remember(key) {
            val initialPage = cache[key]?.currentPage ?: initialPage
            PagerState(
                initialPage,
            )
        }

        DisposableEffect(key) {
            onDispose {
                // Store the current page under this key
                val cachedState = PagerState(
                    state.currentPage,
                )
                // Replaces any earlier entry, so the map holds at most one pager per key.
                cache[key] = cachedState
            }
        }
        return state
    }

}
