/*
 * One-off event type whose only case carries the email content to send.
 */
package faq

sealed interface FaqEmailEvent {
    data class SendEmail(val emailContent: String) : FaqEmailEvent
}
