package app.faq.model

/**
 * One-shot events of the FAQ article page; EmailDraft opens a mail to support with [text] as body.
 */
sealed interface EmailEvent {
    data class EmailDraft(val text: String?, val to: String = "contact@mail.example") : EmailEvent
}
