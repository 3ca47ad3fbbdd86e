/*
 * Turns feedback requests into FeedbackEvent values pushed onto one shared flow, which the
 * displayer composable collects. Every public method only emits and nothing is shown here, so
 * requests made while no collector is attached are lost.
 */
package el

import app.common.StringProvider
import com.evraro.ft.R
import feedback.snack.SnackItem
import feedback.snack2.SnackDuration
import feedback.snack2.SnackType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.error.ClientError

class FeedbackManagerImpl(val resourceProvider: StringProvider) : FeedbackManager {

    /**
     * No replay and one buffer slot with DROP_OLDEST, so emit never suspends, a slow collector
     * sees only the newest pending event, and late subscribers get no earlier events.
     */
    private val events =
        MutableSharedFlow<FeedbackEvent>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Read-only view handed to collectors, so only this class can emit.
     */
    val eventFlow = events.asSharedFlow()

    override suspend fun displayError(error: ClientError) {
        // Unauthorized becomes NoneEvent, which the collector turns into logout. A cancelled call
        // shows nothing.
        when (error) {
            is ClientError.Unauthorized -> events.emit(FeedbackEvent.NoneEvent)
            is ClientError.CoroutineCancelled -> {
                //ignored
            }

            else -> {
                // Network failures get the retry text; every other error shares the not-completed
                // text.
                this.showSnack(
                    SnackItem.TitleAndAction(
                        title = when (error) {
                            is ClientError.NoInternet, is ClientError.NetworkError -> resourceProvider.get(R.string.general_error_retry)
                            else -> resourceProvider.get(R.string.general_error_not_completed)
                        },
                        type = SnackType.ERROR
                    ),
                    SnackDuration.SHORT
                )
            }
        }
    }

    override suspend fun showToast(message: String) {
        events.emit(FeedbackEvent.Toast(message))
    }

    override suspend fun showSnackWithAction(
        text: String,
        type: SnackType,
        actionLabel: String?,
        onAction: (() -> Unit)?,
        duration: SnackDuration
    ) {
        events.emit(
            FeedbackEvent.Snack(
                snack = SnackItem.TitleAndAction(
                    title = text,
                    type = type,
                    action = if (actionLabel != null && onAction != null) {
                        // The action is attached only when both the label and the callback are
                        // given; if either is missing, the snack shows just its title.
                        SnackItem.TitleAndAction.Action(actionLabel, onAction)
                    } else null
                ),
                duration = duration
            )
        )
    }

    /**
     * Unlike showSnackWithAction, the caller builds the SnackItem here, so any variant can be
     * shown.
     */
    override suspend fun showSnack(snack: SnackItem, duration: SnackDuration) {
        events.emit(
            FeedbackEvent.Snack(snack = snack, duration = duration)
        )
    }
}
