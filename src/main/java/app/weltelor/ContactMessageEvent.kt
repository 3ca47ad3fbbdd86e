/*
 * One-off screen events; the only kind asks to message a phone number with a description.
 */
package app.weltelor

sealed interface ContactMessageEvent {
    data class SendMessageEvent(
        val phoneNumber: String,
        val description: String
    ) : ContactMessageEvent
}
