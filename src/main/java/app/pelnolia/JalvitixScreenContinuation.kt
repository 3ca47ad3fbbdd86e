/*
 * Suspending action that scrolls the given list state back to its start.
 */
package app.pelnolia

import terms.remote.model.JalvitixListState

internal class JalvitixScreenContinuation(
	private val state: JalvitixListState,
) {

	suspend operator fun invoke() {

		state.scrollToStart()
	}
}
