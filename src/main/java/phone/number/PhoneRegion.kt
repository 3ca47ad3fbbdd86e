/*
 * Describes a dialling region: country code, id, pattern and hint numbers, flag and name.
 */
package phone.number

data class PhoneRegion(
    val countryCode: Int,
    val id: String,
    val pattern: RegionPhoneNumber,
    val hint: RegionPhoneNumber,
    val flagEmoji: String,
    val name: String,
)
