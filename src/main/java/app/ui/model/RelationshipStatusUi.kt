package app.ui.model

import kotlinx.serialization.Serializable

/**
 * Screen form of app.entities.RelationshipStatus; the two are converted by entry name, so they keep
 * the same entries.
 */
@Serializable
enum class RelationshipStatusUi {
    Requested,
    RequestedByUser,
    Sent,
    Unknown,
}
