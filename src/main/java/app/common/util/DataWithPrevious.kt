package app.common.util

/** A value together with the value emitted before it, null for the first one. */
data class DataWithPrevious<out T>(val previous: T?, val current: T)
