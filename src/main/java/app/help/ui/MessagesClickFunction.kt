/*
 * Click callback that opens the request list through the message navigator.
 */
package app.help.ui

internal class MessagesClickFunction(private val viewModel: ContactViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.messageNavigator.showRequestList()
    }
}
