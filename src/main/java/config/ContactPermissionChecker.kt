package config

import terms.TermsRepository

/**
 * Keeps a term on the server in step with the matching Android permission: each time the
 * permission state is seen, the term is updated to it (granted camera permission enables the
 * camera term, and so on).
 */
class ContactPermissionChecker(
    private val termsRepository: TermsRepository,
) {
    suspend fun check(type: TermsRepository.TermType, granted: Boolean) {
        termsRepository.updateTerm(type, granted)
    }

    suspend fun checkTerm(type: TermsRepository.TermType, granted: Boolean) = check(type, granted)
}
