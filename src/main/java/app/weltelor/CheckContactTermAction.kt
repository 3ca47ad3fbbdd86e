/*
 * Forwards the contacts term check, with the caller's permission flag, to the view model's
 * contacts loader.
 */
package app.weltelor

import terms.TermsRepository.TermType

/**
 * Checks the "contacts" term.
 */
internal class CheckContactTermAction(
        private val viewModel: ScanContactViewModel
) {
    suspend operator fun invoke(hasPermission: Boolean) {
        viewModel.contactsLoader.check(TermType.contacts, hasPermission)
    }
}
