package kronos

/** The decompiler's name for the clock that can also be shut down: [KronosClock]. */
typealias d_2 = KronosClock
