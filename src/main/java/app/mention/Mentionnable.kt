/*
 * Mention candidate with display names plus accent-stripped copies used for filtering.
 */
package app.mention

data class Mentionnable(
    val id: String,
    val userName: String,
    val fullName: String?,
    val photoUrl: String?,
    val userNameWithoutAccent: String,
    val fullNameWithoutAccent: String,
)
