/*
 * An Exception subclass with a message and an optional wrapped Exception cause.
 */
package app.exceptions

class AppWrappedException : Exception {
    constructor(msg: String) : super(msg)

    constructor(
        msg: String,
        e: Exception,
    ) : super(msg, e)
}
