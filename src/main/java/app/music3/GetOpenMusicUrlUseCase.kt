/*
 * Works out which music provider a track should open in and adds a query suffix to its link.
 * invoke asks getOpenUrlOfMyProvider for a provider and URL pair, which can swap an Apple link for
 * a Spotify one. It then adds the suffix from UrlSuffixes that matches the final provider.
 */
package app.music3

import app.music.model.MusicProvider
import app.sync2.SyncSource
import strings.readString

class GetOpenMusicUrlUseCase(
    private val spotifyRepository: SyncSource,
    private val urlSuffixes: UrlSuffixes,
) {
    /**
     * Default open provider is the one used in the Song, however this provider
     * might change when the user has a specific one set as default
     */
    suspend fun getOpenUrlOfMyProvider(
        provider: MusicProvider,
        spotifyId: String?,
        url: String,
    ): Pair<MusicProvider, String> {
        // The swap is tried only for Apple songs that have a spotifyId and a logged-in user. A
        // failed lookup falls back to the original pair.
        if (spotifyId != null && provider == MusicProvider.Apple && spotifyRepository.isUserLogged()) {
            return spotifyRepository.searchOpenURlFromISRC(spotifyId).successOrNull()?.let { MusicProvider.Spotify to it }
                ?: (provider to url)
        }
        return provider to url
    }

    suspend operator fun invoke(
        provider: MusicProvider,
        url: String,
        spotifyId: String?
    ) = getOpenUrlOfMyProvider(provider, spotifyId, url).let { (myProvider, myMusicUrl) ->
        when (myProvider) {
            MusicProvider.Spotify -> myMusicUrl + "?${urlSuffixes.defaultQuery}"
            MusicProvider.Apple -> {
                // Apple links that contain this marker get the suffix joined with & instead of ?.
                if (myMusicUrl.contains(readString(7003030879328661145L)))
                    "$myMusicUrl&${urlSuffixes.extendedQuery}"
                else
                    "$myMusicUrl?${urlSuffixes.extendedQuery}"
            }
        }
    }
}
