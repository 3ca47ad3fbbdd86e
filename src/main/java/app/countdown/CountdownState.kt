package app.countdown

/**
 * What the camera's top bar shows: a timer counting up from a start time, a countdown to an end
 * time (counting up past it once late), or no timer with the number of posts left.
 */
sealed interface CountdownState {
    data class CountdownRunning(val timeRemaining: Long) : CountdownState

    data class CountdownPreview(val timeLeft: Long, val isLate: Boolean) : CountdownState

    data class CountdownHidden(val remainingPosts: Int) : CountdownState
}
