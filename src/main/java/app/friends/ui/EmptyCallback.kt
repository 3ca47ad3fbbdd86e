package app.friends.ui

/**
 * Passed to NestedScrollConnectionWrapper in FriendsPreviews.
 */
class EmptyCallback : f2.a_2
