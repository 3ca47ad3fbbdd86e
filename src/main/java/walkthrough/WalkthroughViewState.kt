/*
 * Holds a walkthrough's pages, the current page index, and the labels and callbacks for continue,
 * skip and back.
 */
package walkthrough

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

data class WalkthroughViewState(
	val pages: ReadOnlyList<WalkthroughPage>,
	val currentPage: Int,
	val onContinueText: String,
	val isContinueOutlined: Boolean,
	val onContinue: () -> Unit,
	val onSkipText: String?,
	val onSkip: () -> Unit,
	val onBack: (() -> Unit)?,
)
