/*
 * Returns the view model's current birthdate, typed only as Any, each time it is invoked.
 */
package app.birthdate3

internal class CurrentStateLambda(private val viewModel: BirthdateViewModel) : () -> Any {
    override operator fun invoke(): Any = viewModel.getBirthdate()
}
