/*
 * Declares phone-number operations: listing supported regions, picking a region from a number or a
 * locale, formatting a number for a region id, and checking whether a number is possible.
 */
package app.phone3

import app.common.util.Result
import java.util.Locale
import phone.number.ParsedPhoneNumber
import phone.number.PhoneAndRegion
import phone.number.PhoneRegion

interface PhoneNumberRepository {
    fun getCountries(): List<PhoneRegion>

    fun findCountry(
        phone: String?,
        locale: Locale,
    ): PhoneAndRegion

    fun formatPhone(
        phone: String,
        regionId: String,
    ): Result<Throwable, ParsedPhoneNumber>

    fun isValidPhone(
        phone: String,
        regionId: String,
    ): Boolean
}
