package signup

import app.entities.ElreVikRequest
import kotlinx.datetime.LocalDate

/**
 * The answers kept while onboarding runs: full name, birthdate, phone number, user name and the
 * parental-consent request, plus a few flags.
 */
interface OnboardingRepository {
    val isVisible: Boolean

    fun getTitle(): String?
    fun setTitle(value: String?)
    fun getStatus(): LocalDate?
    fun setStatus(value: LocalDate?)
    fun getName(): String?
    fun setName(value: String?)
    fun getEmail(): String?
    fun setEmail(value: String?)
    fun setVisible(value: Boolean)
    fun getProfile(): ElreVikRequest?
    fun setProfile(value: ElreVikRequest)
    fun isLoading(): Boolean
    fun isEnabled(): Boolean
    fun setEnabled(value: Boolean)
    fun clear()
}
