package ticket

/**
 * Which contact row a support request was started from.
 */
enum class TicketOrigin {
    QUESTION,
    IDEA_FEEDBACK,
    PROBLEM,
}
