package app.state

/**
 * A state kept by a state holder and written out through a StateWriter; [version] tells the
 * states apart (0 before any is set).
 */
data class StoredState(val version: Int)
