/*
 * Immutable data holder for one request's identity and verification flag, compared by value.
 */
package app.elrevik

data class GarteZoState(
    val requestId: String,
    val name: String,
    val email: String,
    val isVerified: Boolean,
)
