/*
 * Implements phone handling on top of libphonenumber's PhoneNumberUtil. A lazily built, sorted
 * list of supported regions backs both getCountries and the lookup in findCountry; each region
 * carries an example number and its digit mask. formatPhone and isValidPhone parse on demand
 * against a region id and turn errors into a Failure or false.
 */
package app.phone3

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import java.util.Collections
import java.util.Locale
import phone.number.ParsedPhoneNumber
import phone.number.PhoneAndRegion
import phone.number.PhoneRegion
import phone.number.RegionPhoneNumber
import regions.RegionSymbols
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import timber.log.Timber

class PhoneNumberRepositoryImpl : PhoneNumberRepository {
    /**
     * Fetched on first use, so constructing the repository does not touch the library.
     */
    private val phoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    @get:JvmName("loadedCountries")
    private val countries by lazy {
        // Sorting by region id fixes the list order, which decides the region findCountry picks
        // when several regions share a calling code.
        Collections.unmodifiableSet(phoneNumberUtil.supportedRegions).toList().sorted().map { region ->
            val pnu = phoneNumberUtil
            val e = pnu.getExampleNumberForType(region, PhoneNumberType.FIXED_LINE)
            var example = pnu.format(e, PhoneNumberFormat.INTERNATIONAL)
            val countryCallingCode = pnu.getCountryCodeForRegion(region)

            // Use a different example number for France.
            if (region == "FR" && example == "+33 1 23 45 67 89") {
                example = "+33 6 12 34 56 78"
            }

            // For example, "+33 6 12 34 56 78" with code 33 keeps the full string, and gives "6 12
            // 34 56 78" after "+33" is removed and the rest trimmed.
            val phoneAndMask = RegionPhoneNumber(
                example,
                example.removePrefix("+$countryCallingCode").trim()
            )
            // Every digit becomes #, so the prefixed French mask is "+## # ## ## ## ##".
            val masked = RegionPhoneNumber(maskDigits(phoneAndMask.withPrefix), maskDigits(phoneAndMask.withoutPrefix))
            PhoneRegion(
                countryCallingCode,
                region,
                masked,
                phoneAndMask,
                RegionSymbols.forRegion(region),
                Locale("", region).displayCountry,
            )
        }
    }

    override fun getCountries(): List<PhoneRegion> = countries

    override fun findCountry(
        phone: String?,
        locale: Locale,
    ): PhoneAndRegion {
        // A null or blank phone skips the lookup and goes straight to the locale default.
        phone?.takeIf { it.isNotBlank() }?.let { phoneNumber ->
            val phoneNumberProto = try {
                // With an empty default region, only numbers written with a leading + and a
                // calling code parse. Any other input throws, is logged, and falls through to the
                // locale default.
                phoneNumberUtil.parse(phoneNumber, "")
            } catch (e: NumberParseException) {
                Timber.w(e)
                null
            }
            if (phoneNumberProto != null && phoneNumberProto.hasCountryCode()) {
                // The exact region is tried first. Failing that, the first sorted region with the
                // same calling code is used, and if neither matches, the locale default is
                // returned.
                val regionCode = phoneNumberUtil.getRegionCodeForNumber(phoneNumberProto)
                (countries.firstOrNull { it.id == regionCode }
                    ?: countries.firstOrNull { it.countryCode == phoneNumberProto.countryCode })?.let { region ->
                    val unformatted = phoneNumberProto.nationalNumber.toString()
                    return PhoneAndRegion(unformatted, region)
                }
            }
        }
        // Falls back to the first sorted region when the locale's country is not in the list.
        val defaultRegion = countries.firstOrNull {
            it.id == locale.country
        } ?: countries.first()
        return PhoneAndRegion("", defaultRegion)
    }

    override fun formatPhone(
        phone: String,
        regionId: String,
    ): Result<Throwable, ParsedPhoneNumber> = try {
        // Any exception from parsing or formatting is logged and returned as a Failure instead of
        // being thrown.
        val phoneNumber = phoneNumberUtil.parse(phone, regionId)
        val internationalPhone = phoneNumberUtil.format(phoneNumber, PhoneNumberFormat.INTERNATIONAL)
        val formattedPhone = phoneNumberUtil.format(phoneNumber, PhoneNumberFormat.E164)
        val nationalPhone = phoneNumberUtil.format(phoneNumber, PhoneNumberFormat.NATIONAL)
        val parsed = ParsedPhoneNumber(
            internationalPhone,
            nationalPhone,
            formattedPhone
        )
        Success(parsed)
    } catch (e: Throwable) {
        Timber.e(e)
        Failure(e)
    }

    override fun isValidPhone(
        phone: String,
        regionId: String,
    ): Boolean {
        try {
            val parsed = phoneNumberUtil.parse(phone, regionId)
            // An unknown calling code is rejected. Only a possible number (also one possible
            // only locally) counts as valid, and any exception returns false.
            if (phoneNumberUtil.isPossibleNumber(parsed)) {
                return true
            }
        } catch (e: Throwable) {
        }
        return false
    }

    companion object {
        fun maskDigits(input: String): String {
            return input.replace("\\d".toRegex(), "#")
        }
    }
}
