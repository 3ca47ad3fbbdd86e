/*
 * Suspending action forwarding a boolean to contactPermissionChecker's check of the contacts term.
 */
package app.pelnolia

import terms.TermType

internal class CheckContactTermContinuation(

	private val viewModel: JalvitixViewModel
) {

	suspend operator fun invoke(it: Boolean) {

		viewModel.contactPermissionChecker.checkTerm(TermType.contacts, it)
	}
}
