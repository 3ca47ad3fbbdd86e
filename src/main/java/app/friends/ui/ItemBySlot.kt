package app.friends.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The item argument is ignored; the span is always the constructor's key.
 */
class ItemBySlot(val key: Int) : Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(key)
    }
}
