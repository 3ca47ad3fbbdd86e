/*
 * Composes every queued dialog from the shared DialogsProvider, which is taken once from Koin's
 * root scope and kept across recompositions.
 */
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
@Composable
fun renderDialogs() {
  val koinApplication = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
  val rootScope = koinApplication.scopeRegistry.rootScope
  val dialogsProvider = remember { rootScope.get<DialogsProvider>() }

  // The list is snapshot state, so adding or dismissing a dialog recomposes this loop.
  val dialogs = dialogsProvider.getDialogs()

  for (index in 0 until dialogs.size) {
    renderDialogItem(dialogs[index].dialog)
  }
}
