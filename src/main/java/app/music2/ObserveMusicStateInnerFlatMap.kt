/*
 * For one current track, emits into the collector a single NoCurrentMusicState when the track is
 * null, otherwise the track paired with each value of the settings total flow.
 */
package app.music2

import app.music.model.CurrentMusic
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ObserveMusicStateInnerFlatMap(
  val useCase: ObserveMusicListeningStateUseCase,
) {
  suspend operator fun invoke(
    collector: FlowCollector<MusicListeningState>,
    currentMusic: CurrentMusic?,
  ) = collector.emitAll(
    when (currentMusic) {
      null -> flowOf(NoCurrentMusicState())
      else -> MusicListeningStateFlow(
        upstream = useCase.settingsRepository.getTotalFlow(),
        musicState = currentMusic,
      )
    },
  )
}
