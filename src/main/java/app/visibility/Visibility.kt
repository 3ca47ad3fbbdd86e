/*
 * Three audience choices, held as selectedVisibility in ProfileState.Loaded.
 */
package app.visibility

enum class Visibility{
    PRIVATE,
    FRIENDS,
    FRIENDS_OF_FRIENDS
}
