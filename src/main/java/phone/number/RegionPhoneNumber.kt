/*
 * Holds a region number string both with and without its prefix.
 */
package phone.number

data class RegionPhoneNumber(
    val withPrefix: String,
    val withoutPrefix: String
)
