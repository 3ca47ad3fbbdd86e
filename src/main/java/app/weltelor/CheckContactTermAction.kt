package app.weltelor

import terms.TermType

/**
 * Checks the "contacts" term.
 */
internal class CheckContactTermAction(
        private val viewModel: ScanContactViewModel
) {
    /**
     * Passes the permission result to the loader, checked against the contacts term.
     */
    suspend operator fun invoke(hasPermission: Boolean) {
        viewModel.contactsLoader.checkPermission(TermType.contacts, hasPermission)
    }
}
