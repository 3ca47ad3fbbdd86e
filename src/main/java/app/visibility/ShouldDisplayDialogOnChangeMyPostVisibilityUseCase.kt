package app.visibility

import terms.TermsRepository

/**
 * Tells whether widening my post's audience must first ask for the friends-of-friends term.
 */
class ShouldDisplayDialogOnChangeMyPostVisibilityUseCase(
    private val termsRepository: TermsRepository,
)
