package interpolation

/** The decompiler's name for Compose's linear interpolation between [start] and [stop]. */
fun lerp(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
