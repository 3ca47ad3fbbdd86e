package errors

import app.error.ClientError

/**
 * Why logging the user in during onboarding failed: a client error, a server status code, or no
 * known cause.
 */
sealed interface OnboardingError {
    data class GenericError(val cause: ClientError) : OnboardingError

    data class ServerError(val code: Int) : OnboardingError

    object UnknownError : OnboardingError
}
