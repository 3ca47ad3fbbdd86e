package app.friends

/** A friend's post the camera points out while it is open, or none. */
sealed interface FriendsPostAvailability {
    data class Available(
        val pictureUrl: String?,
        val username: String,
        val secondary: String?,
        val isExpired: Boolean,
    ) : FriendsPostAvailability

    object NotAvailable : FriendsPostAvailability
}
