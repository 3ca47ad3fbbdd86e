/*
 * Turns the current listening state into a PostMusic for a camera post. Provider and media type
 * are mapped to post fields, and the post visibility comes from the camera repository. It takes
 * one MusicState from ObserveMusicListeningStateUseCase for the given flow.
 */
package camera.music

import app.data.repository.Repository as CameraRepository
import app.entities.PostMusic
import app.music.model.CurrentMusic
import app.music.model.MusicProvider
import app.music.model.MediaType as TrackType
import app.music2.ObserveMusicListeningStateUseCase
import app.music.state.Listening
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class GetMusicCameraResultUseCase(
    private val musicRepository: ObserveMusicListeningStateUseCase,
    private val cameraRepository: CameraRepository
) {

    /**
     * Both flows are sampled once with first(), so the result is a snapshot. Returns null unless
     * the state is Listening.
     */
    suspend operator fun invoke(currentMusicFlow: StateFlow<CurrentMusic?>): PostMusic? {
        val musicState = musicRepository(currentMusicFlow).first()

        // Visibility is read even when the state turns out not to be Listening.
        val visibility = cameraRepository.totalFlow.first()

        // The smart cast to Listening is what gives access to currentMusic and musicService below.
        return if (musicState is Listening) {
            val currentMusic = musicState.currentMusic
            PostMusic(
                track = currentMusic.track,
                artist = currentMusic.artist,
                isrc = currentMusic.isrc,
                artwork = currentMusic.artwork,
                previewUrl = currentMusic.previewSongUrl,
                provider = when (musicState.musicService) {
                    MusicProvider.Spotify -> "spotify"
                    MusicProvider.Apple -> "apple"
                },
                visibility = visibility,
                providerId = currentMusic.id,
                openUrl = currentMusic.musicLink,
                type = when (currentMusic.type) {
                    TrackType.Song -> PostMusic.PostMusicType.Track
                    TrackType.Podcast -> PostMusic.PostMusicType.Podcast
                }
            )
        } else {
            null
        }
    }
}
