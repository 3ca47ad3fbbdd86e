package app.action

import kotlinx.datetime.Instant

/**
 * What a moment change asks of the app: Ready (the user may post until [Ready.expirationDate]) or
 * Error with the reason it may not.
 */
sealed interface MomentActionResult {
    data class Ready(val expirationDate: Instant) : MomentActionResult

    data class Error(val message: String) : MomentActionResult
}
