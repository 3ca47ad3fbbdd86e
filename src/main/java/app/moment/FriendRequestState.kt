/*
 * Sealed two-value state; a when covering Hidden and Visible needs no else.
 */
package app.moment

sealed interface FriendRequestState
{
	object Hidden : FriendRequestState
	
	object Visible : FriendRequestState
}
