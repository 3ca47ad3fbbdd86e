/*
 * Callable that returns the provider's userName passed through BasicUser.removeAccents, recomputed
 * on every call.
 */
package app.entities

class CreateLambda(private val provider: BasicUser) : () -> String {
    override fun invoke(): String = BasicUser.removeAccents(provider.userName)
}
