/*
 * A music account's user, held as an id and a user name.
 */
package app.music.model

data class MusicUser(
    val id: String,
    val userName: String,
)
