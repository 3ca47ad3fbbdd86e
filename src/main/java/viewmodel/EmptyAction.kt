/*
 * Shared stateless callback that does nothing; fits any () -> Unit parameter.
 */
package viewmodel

object EmptyAction : () -> Unit {

    override fun invoke() = Unit

}
