package app.care.state

import kotlinx.collections.immutable.ImmutableList
import ticket.Topic

/**
 * The topics page: Idle before the first load, then Loading, Success with the form's topics (and
 * the one already chosen) or Error.
 */
sealed interface TopicsState {
    object Idle : TopicsState

    object Loading : TopicsState

    data class Success(val selected: String?, val topics: ImmutableList<Topic>) : TopicsState

    data class Error(val error: Throwable) : TopicsState
}
