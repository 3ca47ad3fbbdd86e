package app.inappmessaging

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched when the bottom sheet is dismissed; hides the bottom sheet.
 *
 * @property sheetState The state of the modal bottom sheet, suspended on until it is hidden
 */
class InAppMessageDismissCoroutine(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the hide animation finishes. The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = sheetState.hide()
}
