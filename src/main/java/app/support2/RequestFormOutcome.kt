package app.support2

/**
 * Where the support request form goes once a request is sent: feedback goes back home, other
 * requests to the contact screen with its inbox.
 */
enum class RequestFormOutcome {
    REDIRECT_TO_INBOX,
    REDIRECT_TO_FEEDBACK_SHARED,
}
