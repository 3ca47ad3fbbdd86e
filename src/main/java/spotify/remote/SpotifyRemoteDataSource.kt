/*
 * Wraps SpotifyApi calls in safeApiCall with the injected dispatcher, then turns each
 * NetworkFailure into an app-level error and each response into a model. Each method makes one
 * request. It maps the failure side first and the success side second, using the Result helpers.
 * User data goes through SpotifyMapper. The current playing item and the ISRC search result are
 * parsed inline, and a missing required field becomes a ClientError.ParseError failure.
 */
package spotify.remote

import app.common.util.Result
import app.common.util.Success
import app.common.util.asFailure
import app.common.util.flatMapException
import app.common.util.flatMapSuccess
import app.common.util.mapException
import app.common.util.mapSuccess
import app.error.ClientError
import app.error2.Failure
import app.music.model.CurrentMusic
import app.music.model.MediaType
import app.music.model.MusicUser
import app.spotify.api.SpotifyApi
import app.spotify.error.NetworkFailure
import app.error.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import mapper.SpotifyMapper
import network.safeApiCall

class SpotifyRemoteDataSource(
    private val api: SpotifyApi,
    private val mapper: SpotifyMapper,
    private val errorMapper: ErrorMapper,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Network and call errors go through errorMapper, but an empty success body is wrapped
     * directly as ClientError.NetworkError. Both end up inside Failure.GenericFailure, so callers
     * get a Failure rather than a bare ClientError.
     */
    suspend fun fetchCurrentUser(): Result<Failure, MusicUser> {
        val result = safeApiCall(dispatcher) { api.currentUser() }
        return result
            .mapException { error ->
                when (error) {
                    is NetworkFailure.Network, is NetworkFailure.CallError -> Failure.GenericFailure(errorMapper.map(error))
                    is NetworkFailure.SuccessButEmptyBody -> Failure.GenericFailure(ClientError.NetworkError(error))
                }
            }
            .mapSuccess { mapper.toMusicUser(it) }
    }

    /**
     * Returns Success(null) whenever nothing usable is playing: an empty body, a null response, a
     * null item or is_playing false. Only mapped call errors and content that can't be parsed
     * become failures, so null means nothing to show, not an error.
     */
    suspend fun getCurrentMusic(): Result<ClientError, CurrentMusic?> {
        return safeApiCall(dispatcher) { api.currentlyPlaying("episode") }
            .flatMapException { error ->
                when (error) {
                    is NetworkFailure.Network, is NetworkFailure.CallError -> errorMapper.map(error).asFailure()
                    is NetworkFailure.SuccessButEmptyBody -> Success(null)
                }
            }
            .flatMapSuccess { currentPlaying ->
                if (currentPlaying == null) {
                    return@flatMapSuccess Success(null)
                } else
                    currentPlaying.item?.let { item ->
                        // the item is only reported while it is playing
                        item.takeIf { currentPlaying.is_playing }?.let {
                            // Only "track" and "episode" are accepted. Any other value ends the
                            // whole flatMapSuccess with a ParseError that quotes the value it got.
                            val type = when (currentPlaying.currentlyPlayingType) {
            		            "track" -> MediaType.Song
            		            "episode" -> MediaType.Podcast
            		            else -> return@flatMapSuccess ClientError.ParseError("cannot parse current music, unknown 'type' field : ${currentPlaying.currentlyPlayingType}").asFailure()
            	            }

                            // This when needs no else branch because type can only be Song or
                            // Podcast at this point.
                            when(type) {
                                // Every field except previewSongUrl is required, and the first
                                // null one returns a ParseError naming that field. Artist and
                                // artwork come from the first artist and the first album image.
                                MediaType.Song -> Success(CurrentMusic(
                                    id = item.id ?: return@flatMapSuccess ClientError.ParseError("cannot parse current music, null field : id").asFailure(),
                                    isrc = item.externalIds?.isrc ?: return@flatMapSuccess ClientError.ParseError("cannot parse current music, null field : isrc").asFailure(),
                                    track = item.name ?: return@flatMapSuccess ClientError.ParseError("cannot parse current music, null field : track").asFailure(),
                                    artist = item.artists?.firstOrNull()?.name ?: return@flatMapSuccess ClientError.ParseError("cannot parse current music, null field : artist").asFailure(),
                                    artwork = item.album?.images?.firstOrNull()?.url ?: return@flatMapSuccess ClientError.ParseError("cannot parse current music, null field : artwork").asFailure(),
                                    previewSongUrl = item.trackPreviewUrl,
                                    musicLink = item.externalUrls?.spotify ?: return@flatMapSuccess ClientError.ParseError("cannot parse current music, null field : musicLink").asFailure(),
                                    type = type
                                ))
                                // Podcasts take the artist from the show's publisher and the
                                // artwork from the item's own images, and they always carry a null
                                // isrc.
                                MediaType.Podcast -> Success(CurrentMusic(
                                    id = item.id ?: return@flatMapSuccess ClientError.ParseError("cannot parse current podcast, null field : id").asFailure(),
                                    isrc = null,
                                    track = item.name ?: return@flatMapSuccess ClientError.ParseError("cannot parse current podcast, null field : track").asFailure(),
                                    artist = item.show?.publisher ?: return@flatMapSuccess ClientError.ParseError ("cannot parse current podcast, null field : artist").asFailure(),
                                    artwork = item.images?.firstOrNull()?.url ?: return@flatMapSuccess ClientError.ParseError("cannot parse current podcast, null field : artwork").asFailure(),
                                    previewSongUrl = item.podcastPreviewUrl,
                                    musicLink = item.externalUrls?.spotify ?: return@flatMapSuccess ClientError.ParseError("cannot parse current podcast, null field : musicLink").asFailure(),
                                    type = type
                                ))
                            }
                        }
                    } ?: Success(null)
            }
    }

    /**
     * Searches for one track with the query "isrc:" plus the code, so isrc "ABC" becomes
     * "isrc:ABC". Every error, including an empty body, goes through errorMapper.
     */
    suspend fun searchFromISRC(isrc: String): Result<ClientError, String> =
        safeApiCall(dispatcher) { api.search(query = "isrc:$isrc", type = "track", limit = 1) }
            .mapException { errorMapper.map(it) }
            .flatMapSuccess { item ->
                try {
                    // A null anywhere along this chain, or an empty items list where first()
                    // throws, is caught below and becomes a ParseError that carries the exception.
                    Success(
                        item
                            .tracks!!
                            .items!!
                            .first()
                            .externalUrls!!
                            .spotify!!
                    )
                } catch (e: Throwable) {
                    ClientError.ParseError(e).asFailure()
                }
            }
}
