/*
 * Sealed set of actions; its one case carries a phone number and description.
 */
package app.pelnolia

sealed interface JalvitixAction {

	data class SendMessage(val phoneNumber: String, val description: String): JalvitixAction
}
