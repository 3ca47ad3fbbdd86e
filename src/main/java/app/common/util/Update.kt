package app.common.util

/**
 * The value a write replaced and the value it wrote; both are filled in while the write runs.
 */
class Update<T>(var oldValue: T? = null, var newValue: T? = null)
