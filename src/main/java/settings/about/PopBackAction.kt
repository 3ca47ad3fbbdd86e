/*
 * Back handler for the About screen's top bar, which pops the navigator's stack.
 */
package settings.about

internal class PopBackAction(
    private val viewModel: AboutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.pop()
    }
}
