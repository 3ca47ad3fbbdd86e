package app.error

/** The decompiler's name for the error of a `when` that matched no branch. */
typealias UnknownDisplayNameStyleException = NoWhenBranchMatchedException
