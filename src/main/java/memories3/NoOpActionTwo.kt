/*
 * An empty callback; PreviewLambdas passes it as onEnable for StatusActionButton.
 */
package memories3

internal object NoOpActionTwo : Function0<Unit> {
    override fun invoke() {
    }
}
