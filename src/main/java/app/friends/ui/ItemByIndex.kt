package app.friends.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Whatever scope is passed, this returns a span of key lines.
 */
class ItemByIndex(val key: Int) : Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(key)
    }
}
