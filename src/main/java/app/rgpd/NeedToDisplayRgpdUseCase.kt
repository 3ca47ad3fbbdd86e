package app.rgpd

import app.common.util.Failure
import app.common.util.Success
import app.entities.Term
import kotlinx.datetime.LocalDate as Timestamp
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import app.logging.Logger2 as Logger
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import terms.TermsRepository
import terms.TermsRepository.TermType

class NeedToDisplayRgpdUseCase(
    private val configRepository: SettingsRepository,
    private val termsRepository: TermsRepository,
) {

    /**
     * Returns null when the config has no GDPR date or neither term needs acceptance.
     */
    suspend operator fun invoke(): RgpdRequest? {
        // Suspends until the first non-null settings event. Later events are ignored.
        val event = configRepository.observeEvents()
            .filterNotNull()
            .first()
        val latestRGPD: Timestamp = event.gdpr?.updateDate ?: run {
            Logger.rootTree.w("no latestRGPD in config")
            return null
        }

        val acceptTerms = checkSingleTerms(latestRGPD, TermType.terms)
        val acceptPrivacy = checkSingleTerms(latestRGPD, TermType.privacy)

        return if (acceptTerms || acceptPrivacy) {
            RgpdRequest(
                acceptTerms = acceptTerms,
                acceptPrivacy = acceptPrivacy
            )
        } else {
            null
        }
    }

    /**
     * True when the term must be shown: declined, unknown, or signed strictly before the day of
     * latestRGPD (its start, UTC). A signature at that instant gives false. A failed reload gives
     * false, so errors never trigger the prompt.
     */
    internal suspend fun checkSingleTerms(latestRGPD: Timestamp, term: TermType): Boolean {
        return when (val result = termsRepository.reloadTerm(term)) {
            is Success -> when (val status = result.value.status) {
                is Term.Status.Accepted -> status.signedAt < latestRGPD.atStartOfDayIn(TimeZone.UTC)
                is Term.Status.Declined,
                is Term.Status.Unknown,
                -> true
            }
            is Failure -> false
        }
    }
}
