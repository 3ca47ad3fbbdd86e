package app.visibility

import terms.TermsRepository

/**
 * Accepts the friends-of-friends term, so posts can be shown to friends of friends.
 */
class ActivateFofTermsUseCase(
    private val termsRepository: TermsRepository,
)
