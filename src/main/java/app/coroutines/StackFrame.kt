/*
 * Exposes one nullable link from a frame to its caller frame.
 */
package app.coroutines

public interface StackFrame {
    public val callerFrame: StackFrame?
}
