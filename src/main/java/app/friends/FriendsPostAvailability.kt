package app.friends

/** A friend's post the camera points out while it is open, or none. */
sealed interface FriendsPostAvailability {
    data class Available(
        val firstName: String,
        val username: String,
        val displayName: String,
        val isExpired: Boolean,
    ) : FriendsPostAvailability

    object NotAvailable : FriendsPostAvailability
}
