/*
 * A Runnable whose run does nothing, for places that need a task but no work.
 */
package async.writer

internal class NoOpTask : Runnable {
    override fun run() {
    }
}
