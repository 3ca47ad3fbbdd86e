/*
 * An empty callback; PreviewLambdas passes it as onBack in one preview.
 */
package memories3

internal object NoOpActionEight : Function0<Unit> {
    override fun invoke() {
    }
}
