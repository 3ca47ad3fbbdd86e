/*
 * Implements OnboardingRepository on top of a private SharedPreferences file named "onboarding".
 * Each private property delegates to a typed store, which persists it under the property's name.
 * The interface getters and setters map onto these properties under different names, for example
 * title to fullName and status to birthdate. The visibility flag is the exception: it lives only
 * in memory.
 */
package onboarding

import android.content.Context
import android.content.SharedPreferences
import app.entities.ElreVikRequest
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import signup.OnboardingRepository

class OnboardingPreferences(
    context: Context,
    jsonConverter: Json
) : OnboardingRepository {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    /**
     * This flag is not persisted, so every new instance starts invisible until setVisible is
     * called.
     */
    private var isReady = false
    override val isVisible: Boolean get() = isReady

    // Property names are used as the preference keys
    private var fullName by StringPreferenceStore(sharedPreferences)

    /**
     * The user birthday, or null if none is stored or it can't be parsed.
     */
    private var birthdate by LocalDatePreferenceStore(sharedPreferences)

    /**
     * Renaming any of these properties changes its key, and values already stored under the old
     * name stop being read.
     */
    private var phoneNumber by StringPreferenceStore(sharedPreferences)

    private var userName by StringPreferenceStore(sharedPreferences)

    private var elreVikRequest by ElreVikPreferenceStore(sharedPreferences, jsonConverter)

    /**
     * Defaults to false, so isLoading reports false until clear has run once.
     */
    private var hasScanContactOnce by BooleanPreferenceStore(sharedPreferences, false)

    private var isMissingBirthdate by BooleanPreferenceStore(sharedPreferences)

    override fun getTitle() = fullName

    override fun setTitle(value: String?) {
        fullName = value
    }

    override fun getStatus() = birthdate

    override fun setStatus(value: LocalDate?) {
        birthdate = value
    }

    override fun getName() = phoneNumber

    override fun setName(value: String?) {
        phoneNumber = value
    }

    override fun getEmail() = userName

    override fun setEmail(value: String?) {
        userName = value
    }

    override fun setVisible(value: Boolean) {
        isReady = value
    }

    override fun getProfile() = elreVikRequest

    override fun setProfile(value: ElreVikRequest) {
        elreVikRequest = value
    }

    override fun isLoading() = hasScanContactOnce

    override fun isEnabled() = isMissingBirthdate

    override fun setEnabled(value: Boolean) {
        isMissingBirthdate = value
    }

    // Marks the contacts as scanned at least once
    override fun clear() {
        // No stored entries are removed; this write is the only effect.
        hasScanContactOnce = true
    }
}
