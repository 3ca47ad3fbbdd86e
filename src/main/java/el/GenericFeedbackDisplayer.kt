/*
 * Wraps screen content and wires feedback to it: collects the manager's events while in
 * composition, renders snacks through the snackbar displayer, and shows an alert while a dialog
 * event is stored.
 */
package el

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import feedback.snack.GenericSnackBarDisplayer
import org.koin.compose.koinInject

@Composable
fun GenericFeedbackDisplayer(
    logout: () -> Unit,
    content: @Composable () -> Unit
) {
    val feedbackManager: FeedbackManagerImpl = koinInject()
    val context = LocalContext.current
    val dialogState = remember { mutableStateOf<FeedbackEvent.Dialog?>(null) }

    LaunchedEffect(feedbackManager) {
        feedbackManager.eventFlow.collect(FeedbackCollector(context, logout, dialogState))
    }

    content()

    GenericSnackBarDisplayer(feedbackManager = feedbackManager)

    dialogState.value?.let {
        // Dismissing clears the stored event, which removes the dialog; the collector keeps the
        // context and logout it was given when collection began.
        AlertDialog(
            onDismissRequest = { dialogState.value = null },
            confirmButton = { }
        )
    }
}
