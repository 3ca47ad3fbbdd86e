package kronos

/** The decompiler's name for the clock that reads time: [TimeReader]. */
typealias b_2 = TimeReader
