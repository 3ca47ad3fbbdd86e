package app.relationship.delegates

/**
 * Where a friend request was sent from; the view model passes its ordinal.
 */
enum class FriendRequestTrigger { Suggestion, Contact, Search }
