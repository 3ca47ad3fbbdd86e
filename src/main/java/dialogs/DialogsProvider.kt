/*
 * Exposes the observable list of dialogs that the host composable renders.
 */
package dialogs

import androidx.compose.runtime.snapshots.SnapshotStateList

interface DialogsProvider {
  fun getDialogs(): SnapshotStateList<DialogToDisplay>
}
