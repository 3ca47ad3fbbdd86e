/*
 * Forwards invite clicks, made of a contact and a channel id, to the view model.
 */
package app.pelnolia

class InviteClickedReference(
	private val viewModel: JalvitixViewModel,
) : (String, String) -> Unit {
	override fun invoke(contact: String, channelId: String) {
		viewModel.onInviteClicked(contact, channelId)
	}
}
