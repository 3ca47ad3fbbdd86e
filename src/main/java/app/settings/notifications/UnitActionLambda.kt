/*
 * Adapts a no-argument lambda into a Function0 that runs it when invoked.
 */
package app.settings.notifications

class UnitActionLambda(val action: () -> Unit) : Function0<Unit> {
    /**
     * Exceptions thrown by action propagate unchanged to the caller.
     */
    override fun invoke(): Unit = action()
}
