package app.entities

import kotlinx.serialization.Serializable

/**
 * Every constructor field is required and non-null; isApproved is the only optional one.
 */
@Serializable
data class ElreVikRequest(
    val id: String,
    val email: String,
    val status: ElreVikRequestStatus,
    val locale: String,
) {
    // Serialized as an optional field, but left out of equals, hashCode and toString.
    val isApproved: Boolean = status == ElreVikRequestStatus.APPROVED
}
