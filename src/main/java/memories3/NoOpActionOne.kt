/*
 * An empty callback; PreviewLambdas passes it as onDisable for StatusActionButton.
 */
package memories3

internal object NoOpActionOne : Function0<Unit> {
    override fun invoke() {
    }
}
