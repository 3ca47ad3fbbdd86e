package app.music.login

import android.net.Uri
import app.auth.SpotifyLoginTokens
import app.error.ClientError
import app.signin.model.SignResult
import app.time.toInstant
import notifications.NotificationRepository
import state.StateHolder

class SpotifyLoginCallbackHandler(
    private val authRepository: NotificationRepository,
    private val config: StateHolder,
) : CallbackHandler {

    /**
     * Every path ends in exactly one handleEvent call, with Success or Error; parse failures never
     * throw.
     */
    override fun handleCallback(uri: Uri) {
        yo0.a_2.a.j("music_music")
        // The query holds the tokens, so it is left out of the log
        yo0.a_2.a.b("uri: ${uri.buildUpon().clearQuery().build()}")
        val result: SignResult = when {
            // Substring test on the whole URI text, not an exact path match.
            !uri.toString().contains("/auth/spotify-login-callback") ->
                SignResult.Error(ClientError.UnexpectedError("not the callback we wait"))

            else -> {
                val parameterNames: Set<String>? = uri.queryParameterNames
                // A callback with no query at all is reported as Invalid.
                if (parameterNames.isNullOrEmpty()) {
                    yo0.a_2.a.j("music_music")
                    yo0.a_2.a.b("cannot parse result")
                    SignResult.Error(ClientError.Invalid("cannot parse result"))
                } else {
                    var accessToken: String? = null
                    var refreshToken: String? = null
                    var expiresIn: Long? = null
                    // Unknown names are skipped; a repeated name is read once, using its first
                    // value.
                    for (name in parameterNames) {
                        val value: String? = uri.getQueryParameter(name)?.let { Uri.decode(it) }
                        if (value != null) {
                            when (name) {
                                "access_token" -> accessToken = value
                                "refresh_token" -> refreshToken = value
                                "expires_in" -> try {
                                    expiresIn = value.toLong()
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                    }

                    yo0.a_2.a.j("music_music")
                    // Tokens appear in logs only as *** or null.
                    yo0.a_2.a.b("accessToken: ${accessToken?.let { "***" }}")
                    yo0.a_2.a.j("music_music")
                    yo0.a_2.a.b("refreshToken: ${refreshToken?.let { "***" }}")
                    yo0.a_2.a.j("music_music")
                    yo0.a_2.a.b("expiresIn: $expiresIn")

                    // All three values are required; the first missing one, in this order, names
                    // the error.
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
                                    createdAt = config.state.toInstant(),
                                ),
                            )
                        }
                    }
                }
            }
        }
        authRepository.handleEvent(result)
    }
}
