/*
 * Singleton () -> Unit whose invocation has no effect and returns Unit.
 */
package viewmodel

object IgnoreAction : () -> Unit {

    override fun invoke() = Unit

}
