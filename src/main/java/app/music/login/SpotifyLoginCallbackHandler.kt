/*
 * Turns a login redirect Uri into a SignResult and passes it to the repository's handleEvent. A
 * Uri whose text lacks the callback path, or that has no query parameters, fails at once.
 * Otherwise access_token, refresh_token and expires_in are read from the query, and a complete set
 * yields SpotifyLoginTokens stamped with an instant taken from the StateHolder's state.
 */
package app.music.login

import android.net.Uri
import app.auth.SpotifyLoginTokens
import app.error.ClientError
import app.signin.model.SignResult
import app.time.toInstant
import notifications.NotificationRepository
import state.StateHolder
import timber.log.Timber

class SpotifyLoginCallbackHandler(
    private val authRepository: NotificationRepository,
    private val config: StateHolder,
) : CallbackHandler {

    override fun handleCallback(uri: Uri) {
        // Timber.tag applies only to the next log call, so each Timber.d below has its own tag
        // call before it.
        Timber.tag("music_music")
        // The query holds the tokens, so it is left out of the log
        Timber.d("uri: ${uri.buildUpon().clearQuery().build()}")
        val result: SignResult = when {
            !uri.toString().contains("/auth/spotify-login-callback") ->
                SignResult.Error(ClientError.UnexpectedError("not the callback we wait"))

            else -> {
                val parameterNames: Set<String>? = uri.queryParameterNames
                if (parameterNames.isNullOrEmpty()) {
                    Timber.tag("music_music")
                    Timber.d("cannot parse result")
                    SignResult.Error(ClientError.Invalid("cannot parse result"))
                } else {
                    var accessToken: String? = null
                    var refreshToken: String? = null
                    var expiresIn: Long? = null
                    // Only the three known names are kept; other parameters are ignored, and a
                    // name whose value is null is skipped.
                    for (name in parameterNames) {
                        val value: String? = uri.getQueryParameter(name)?.let { Uri.decode(it) }
                        if (value != null) {
                            when (name) {
                                "access_token" -> accessToken = value
                                "refresh_token" -> refreshToken = value
                                "expires_in" -> try {
                                    // A value like "3600" becomes 3600; one like "1h" throws, is
                                    // swallowed and leaves expiresIn null, which is reported below
                                    // as empty.
                                    expiresIn = value.toLong()
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                    }

                    Timber.tag("music_music")
                    // Shows *** when a token arrived and null when it did not, so the log tells
                    // which came without exposing them.
                    Timber.d("accessToken: ${accessToken?.let { "***" }}")
                    Timber.tag("music_music")
                    Timber.d("refreshToken: ${refreshToken?.let { "***" }}")
                    Timber.tag("music_music")
                    Timber.d("expiresIn: $expiresIn")

                    // Checked in this order, and only the first gap is reported: a query lacking
                    // both refresh_token and expires_in gives "empty refreshToken".
                    when {
                        accessToken == null ->
                            SignResult.Error(ClientError.Invalid("empty accessToken"))

                        refreshToken == null ->
                            SignResult.Error(ClientError.Invalid("empty refreshToken"))

                        expiresIn == null ->
                            SignResult.Error(ClientError.Invalid("empty expiresIn"))

                        else -> {
                            SignResult.Success(
                                SpotifyLoginTokens(
                                    accessToken = accessToken,
                                    refreshToken = refreshToken,
                                    expiresIn = expiresIn,
                                    creationDate = config.state.toInstant(),
                                ),
                            )
                        }
                    }
                }
            }
        }
        // Every branch above ends in one SignResult, so handleEvent runs once per callback, errors
        // included.
        authRepository.handleEvent(result)
    }
}
