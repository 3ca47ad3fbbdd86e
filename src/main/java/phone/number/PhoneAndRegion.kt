/*
 * Pairs a phone number string with the region it belongs to.
 */
package phone.number

data class PhoneAndRegion(
    val phone: String,
    val region: PhoneRegion,
)
