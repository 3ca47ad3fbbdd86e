/*
 * Holds one loading-indicator item lambda, created once and reused for every loading state.
 */
package app.feed.posts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.loading.LoadingIndicator

object PostListSingletons {
    val feedItemContent: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator()
    }
}
