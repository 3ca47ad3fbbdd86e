package ui.nestedscroll

import app.ui.NestedScrollConnection

/**
 * Data class, so equals and hashCode come from the wrapped connection: two wrappers of one
 * connection are equal.
 */
internal data class ImmutableNestedScrollConnection(
    val nestedScrollConnection: NestedScrollConnection
)
