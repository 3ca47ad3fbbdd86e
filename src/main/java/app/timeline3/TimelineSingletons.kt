/*
 * Holds one shared lazy-item lambda that shows a loading indicator, so callers reuse the same
 * instance.
 */
package app.timeline3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.loading.LoadingIndicator
internal object TimelineSingletons {
    val EmptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator()
    }
}
