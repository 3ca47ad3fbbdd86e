package app.relationship.delegates

/**
 * Where a friend request was sent from; the view model passes its ordinal plus one.
 */
enum class FriendRequestTrigger { Suggestion, Search, Contact }
