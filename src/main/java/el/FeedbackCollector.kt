/*
 * Dispatches each feedback event collected from the manager's flow: toasts are shown at once,
 * dialogs go into the shared dialog state for the composable to render, snacks are passed over,
 * and NoneEvent logs out.
 */
package el

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class FeedbackCollector(
    private val context: Context,
    private val logout: () -> Unit,
    private val dialogState: MutableState<FeedbackEvent.Dialog?>

) : FlowCollector<FeedbackEvent> {

    override suspend fun emit(value: FeedbackEvent) {
        when (value) {
            is FeedbackEvent.Snack -> Unit
            is FeedbackEvent.Toast -> Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
            is FeedbackEvent.Dialog ->dialogState.value = value
            FeedbackEvent.NoneEvent -> logout()
        }
    }
}
