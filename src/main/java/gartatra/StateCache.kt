package gartatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

import rc0.j_2

object StateCache {
    val cache = mutableMapOf<String, j_2>()

    @Composable
    fun rememberCachedState(
        initialPage: Int,
        key: String,
    ): j_2 {

        // Keyed on key. A new key restores its last stored page, otherwise initialPage.
        val state = remember(key) {
            val initialPage = cache[key]?.n() ?: initialPage
            j_2(
                initialPage,
            )
        }

        DisposableEffect(key) {
            // Saved on dispose, so the page survives leaving and re-entering composition.
            onDispose {
                // Store the current page under this key
                val cachedState = j_2(
                    state.n(),
                )
                cache[key] = cachedState
            }
        }
        return state
    }

}
