/*
 * Two-string callback: the phone number comes first and the name second, and both go to the view
 * model in that order.
 */
package app.pelnolia

/**
 * Forwards invite clicks to [JalvitixViewModel.onInviteClicked].
 */
internal class InviteClickedHandler(
    private val viewModel: JalvitixViewModel
) : (String, String) -> Unit {
    override fun invoke(phoneNumber: String, name: String) {
        viewModel.onInviteClicked(phoneNumber, name)
    }
}
