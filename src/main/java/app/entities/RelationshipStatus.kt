package app.entities

import kotlinx.serialization.Serializable

/**
 * Where another user stands with the signed-in user. Server values are matched by entry name once
 * title-cased; Requested, RequestedByUser and Sent are pending friend requests, Unknown is the
 * default.
 */
@Serializable
enum class RelationshipStatus {
    Requested,
    RequestedByUser,
    Sent,
    Unknown,
}
