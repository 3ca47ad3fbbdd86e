package app.requests

/**
 * The friend buttons of another user's profile: send, cancel, accept or reject a request.
 */
sealed interface RelationshipAction {
    object Send : RelationshipAction
    object Cancel : RelationshipAction
    object Accept : RelationshipAction
    object Reject : RelationshipAction
}
