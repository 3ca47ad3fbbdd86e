/*
 * Serializable user record whose fields, including the picture, are all nullable without defaults.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class Sample(
    val id: String?,
    val username: String?,
    val fullname: String?,
    val profilePicture: ProfilePicture?
) {
    companion object
}
