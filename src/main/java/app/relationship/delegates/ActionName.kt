package app.relationship.delegates

/**
 * The action a relationship event reports, sent by name.
 */
enum class ActionName { like, accept }
