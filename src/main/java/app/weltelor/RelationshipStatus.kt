package app.weltelor

/**
 * Where a contact row of the scan stands: IDLE offers the add or invite button, LOADING shows a
 * spinner while the request runs, DONE shows the added or invited label.
 */
enum class RelationshipStatus {
    IDLE,
    LOADING,
    DONE,
}
