package app.profile.username

import com.evraro.ft.R
import app.common.StringProvider
import result.Aborted
import result.FetchResult
import result.Refused

/**
 * Turns a username fetch failure into a localized message through StringProvider, or null when
 * nothing should be shown.
 */
class UserNameErrorMapper(val resources: StringProvider) {
    /**
     * Plain Timeout, unlike Terminal.TerminalTimeout, maps to the already-used message, and a null
     * error yields null.
     */
    fun errorMessageFor(error: FetchResult.Failure?): String? =
        when (error) {
            is FetchResult.Failure.Terminal ->
                when (error) {
                    // TerminalTimeout gives the characters message and Refused gives the length
                    // message; Aborted gives no message.
                    FetchResult.Failure.Terminal.TerminalTimeout ->
                        resources.get(R.string.profile_userName_error_chars)

                    Refused ->
                        resources.get(R.string.profile_userName_error_length)

                    Aborted ->
                        null

                    null ->
                        null
                }

            is FetchResult.Failure.Timeout ->
                resources.get(R.string.onboarding_userName_error_alreadyUsed)

            null ->
                null
        }
}
