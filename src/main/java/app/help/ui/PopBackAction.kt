/*
 * Back-arrow handler for the help top bar that delegates to the event dispatcher's pop.
 */
package app.help.ui

class PopBackAction(val viewModel: ContactViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventDispatcher.pop()
    }
}
