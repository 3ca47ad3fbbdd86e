package app.phone3

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import phone.number.ParsedPhoneNumber
import phone.number.PhoneAndRegion
import phone.number.PhoneRegion
import phone.number.RegionPhoneNumber
import regions.RegionSymbols
import sj0.c_2
import sj0.d_2
import timber.log.Timber

class PhoneNumberRepositoryImpl : PhoneNumberRepository {
    /**
     * Created on first use only.
     */
    private val phoneNumberUtil by lazy { d_2.d() }

    private val countries by lazy {
        // Built once and sorted by region id, so getCountries keeps alphabetical region order.
        Collections.unmodifiableSet(phoneNumberUtil.f).toList().sorted().map { region ->
            val pnu = phoneNumberUtil
            // An invalid region, or a failure while parsing its example number, is logged and
            // leaves the example input null.
            var e = if (!pnu.l(region)) {
                d_2.h.log(Level.WARNING, "Invalid or unknown region code provided: $region")
                null
            } else {
                var phoneNumber = d_2.h(pnu.e(region), 1)
                try {
                    if (phoneNumber.A) {
                        val exampleNumber = phoneNumber.B
                        val parsedExample = pnu.q(exampleNumber, region)
                        parsedExample
                    } else {
                        null
                    }
                } catch (e: c_2) {
                    d_2.h.log(Level.SEVERE, e.toString())
                    null
                }
            }
            var example = pnu.c(e, 2)
            // Invalid regions get calling code 0.
            val countryCallingCode = if (!pnu.l(region)) {
                d_2.h.log(Level.WARNING, "Invalid or missing region code ($region) provided.")
                0
            } else {
                val metadata = pnu.e(region) ?: throw IllegalArgumentException("Invalid region code: $region")
                metadata.f0
            }

            // Use a different example number for France.
            if (region == "FR" && example == "+33 1 23 45 67 89") {
                example = "+33 6 12 34 56 78"
            }

            // For "+33 6 12 34 56 78" with code 33, withoutPrefix is "6 12 34 56 78" and the
            // masked pair is "+## # ## ## ## ##" and "# ## ## ## ##".
            val phoneAndMask = RegionPhoneNumber(
                example,
                example.removePrefix("+$countryCallingCode").trim()
            )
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
        phone?.takeIf { it.isNotBlank() }?.let { phoneNumber ->
            val phoneNumberProto = phoneNumberUtil.q(phoneNumber, "")
            if (phoneNumberProto.w) {
                countries.firstOrNull { it.countryCode == phoneNumberProto.x }?.let { region ->
                    val unformatted = phoneNumberProto.y.toString()
                    return PhoneAndRegion(unformatted, region)
                }
            }
        }
        val defaultRegion = countries.firstOrNull {
            it.id == locale.country
        } ?: countries.first()
        return PhoneAndRegion("", defaultRegion)
    }

    override fun formatPhone(
        phone: String,
        regionId: String,
    ): Result<Throwable, ParsedPhoneNumber> = try {
        val phoneNumber = phoneNumberUtil.q(phone, regionId)
        val internationalPhone = phoneNumberUtil.c(phoneNumber, 2)
        val formattedPhone = phoneNumberUtil.c(phoneNumber, 1)
        val nationalPhone = phoneNumberUtil.c(phoneNumber, 3)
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
            val parsed = phoneNumberUtil.q(phone, regionId)
            val util = phoneNumberUtil
            val nationalNumber = d_2.g(parsed)
            val countryCode = parsed.x
            // A calling code missing from util.b gives 3, which is rejected. Only results 1 or 2
            // count as valid, and any exception returns false.
            val result = if (!util.b.containsKey(countryCode)) {
                3
            } else {
                d_2.s(nationalNumber, util.f(countryCode, util.j(countryCode)), 12)
            }
            if (result == 1 || result == 2) {
                return true
            }
        } catch (e: Throwable) {
        }
        return false
    }

    companion object {
        fun maskDigits(input: String): String {
            // Only digits become "#"; spaces and "+" stay, so "+33 6" gives "+## #".
            return input.replace("\\d".toRegex(), "#")
        }
    }
}
