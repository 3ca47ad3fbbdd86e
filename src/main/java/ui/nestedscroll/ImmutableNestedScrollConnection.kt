package ui.nestedscroll

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Data class, so equals and hashCode come from the wrapped connection: two wrappers of one
 * connection are equal.
 */
data class ImmutableNestedScrollConnection(
    val nestedScrollConnection: NestedScrollConnection
) {
    /** The wrapped connection, to hand to Modifier.nestedScroll. */
    val connection: NestedScrollConnection get() = nestedScrollConnection
}
