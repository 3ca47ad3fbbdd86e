/*
 * Pairs a list of BasicUser entries with a nullable next string.
 */
package model

import app.entities.BasicUser

internal data class GetFriendsResponse(
    val data: List<BasicUser>,
    val next: String?,
)
