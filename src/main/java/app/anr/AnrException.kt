/*
 * Exception whose stack trace is copied from the given thread.
 */
package app.anr

internal class AnrException(thread: Thread) : Exception() {
    init {
        stackTrace = thread.stackTrace
    }
}
