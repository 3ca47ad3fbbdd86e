/*
 * Wraps a no-argument lambda, delegating the function type so invoking the instance runs it.
 */
package app.editcaption.params

class ActionInvoker(
    private val impl: () -> Unit,
) : () -> Unit by impl
