/*
 * Lists the fixed set of audience options as four enum constants.
 */
package app.entities

enum class Audience {
    Friends, FriendOfFriends, Global, RP;
}
