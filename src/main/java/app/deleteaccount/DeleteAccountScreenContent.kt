/*
 * Stores an action-button row's arguments and replays them into actionButtons whenever invoked
 * with a composer.
 */
package app.deleteaccount

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.RecomposeFlags

class DeleteAccountScreenContent(
        private val modifier: Modifier,
        private val onCancel: () -> Unit,
        private val onConfirm: () -> Unit,
        private val isEnabled: Boolean,
        private val idx: Int,
        private val def: Int,
    ) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, idx: Int) {
        actionButtons(
            modifier = modifier,
            onCancel = onCancel,
            onConfirm = onConfirm,
            isEnabled = isEnabled,
            composer = composer,
            changed = RecomposeFlags.updateChangedFlags(this.idx or 1),
            default = def
        )
    }
}
