package app.inappmessaging

import kotlin.jvm.internal.Ref
import app.navigation.DismissSource

/**
 * Called whenever the close button is clicked.
 *
 * @property actionState Receives [DismissSource.BUTTON_CLOSE] as the dismiss source.
 * @property onClose Invoked after the dismiss source has been set.
 */
class CloseButtonAction(
    private val actionState: Ref.ObjectRef<DismissSource?>,
    private val onClose: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Set before onClose runs, so whatever onClose triggers already sees BUTTON_CLOSE as the
        // dismiss source.
        actionState.element = DismissSource.BUTTON_CLOSE
        onClose.invoke()
    }
}
