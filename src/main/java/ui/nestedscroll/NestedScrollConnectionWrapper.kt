package ui.nestedscroll

import androidx.compose.runtime.Stable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * A nested-scroll connection passed between composables as a stable value; it acts as the
 * connection it wraps.
 */
@Stable
class NestedScrollConnectionWrapper(val connection: NestedScrollConnection) : NestedScrollConnection by connection
