/*
 * Looks up a minimum age for the device's country. The country code is fetched from the resolver
 * once, upper-cased with the root locale, and matched against a fixed table keyed by two-letter
 * codes, with 13 returned for any code not in the table.
 */
package app.agelimit

import locale.CountryResolver
import app.time.EpochSource
import java.util.Locale

public class AgeLimitByCountry(
    private val countryProvider: CountryResolver,
    val clock: EpochSource
) {

    /**
     * Resolved lazily and cached, so detectCountry runs at most once per instance, on the first
     * read by getAgeLimit or any other caller.
     */
    val countryCodeFromSystem: String by lazy {
        countryProvider.detectCountry()
    }

    /**
     * Example: a detected "de" becomes "DE" and yields 16, while "ZZ" misses the table and yields
     * 13.
     */
    public fun getAgeLimit(): Int =
        ageLimitsByCountry.get(countryCodeFromSystem.uppercase(Locale.ROOT)) ?: 13

    private companion object {
        /**
         * Keys are upper case, which is why getAgeLimit upper-cases the code before lookup; the
         * companion holds one table shared by every instance.
         */
        private val ageLimitsByCountry: Map<String, Int> = mapOf(
            "AR" to 13,
            "AT" to 14,
            "AU" to 15,
            "BE" to 13,
            "BG" to 16,
            "BR" to 13,
            "CA" to 13,
            "CL" to 14,
            "CO" to 14,
            "CR" to 15,
            "CY" to 14,
            "CZ" to 15,
            "DE" to 16,
            "DK" to 13,
            "EC" to 18,
            "EE" to 16,
            "EG" to 18,
            "ES" to 14,
            "FI" to 13,
            "FR" to 15,
            "GB" to 13,
            "GR" to 15,
            "HR" to 16,
            "HU" to 16,
            "IE" to 16,
            "IT" to 14,
            "JP" to 15,
            "KR" to 14,
            "LT" to 14,
            "LU" to 16,
            "LV" to 13,
            "MT" to 16,
            "MX" to 18,
            "NL" to 16,
            "NZ" to 16,
            "PE" to 14,
            "PL" to 16,
            "PT" to 13,
            "RO" to 16,
            "SE" to 13,
            "SG" to 14,
            "SI" to 16,
            "SK" to 16,
            "US" to 13,
            "UY" to 13,
            "VE" to 14
        )
    }
}
