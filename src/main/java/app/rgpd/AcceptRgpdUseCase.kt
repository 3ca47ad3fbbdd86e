/*
 * Enables the terms and the privacy term independently, each only when the request flags it; a
 * request with neither flag makes no repository call.
 */
package app.rgpd

import terms.TermsRepository
import terms.TermsRepository.TermType

class AcceptRgpdUseCase(
    private val termsRepository: TermsRepository,
) {

    suspend operator fun invoke(rgpdRequest: RgpdRequest) {
        if (rgpdRequest.acceptTerms) {
            termsRepository.updateTerm(type = TermType.terms, shouldEnable = true)
        }
        if (rgpdRequest.acceptPrivacy) {
            termsRepository.updateTerm(type = TermType.privacy, shouldEnable = true)
        }
    }
}
