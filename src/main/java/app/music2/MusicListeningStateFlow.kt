/*
 * Pairs one fixed CurrentMusic with each visibility value from upstream, emitting one
 * MusicListeningState per value; collect wraps the downstream collector in a mapper and hands it
 * upstream, so timing and completion follow the upstream.
 */
package app.music2

import app.entities.MusicVisibility
import app.music.model.CurrentMusic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MusicListeningStateFlow(
  val upstream: Flow<MusicVisibility>,
  val musicState: CurrentMusic,
) : Flow<MusicListeningState> {
  override suspend fun collect(collector: FlowCollector<MusicListeningState>) {
    upstream.collect(MusicListeningStateMapper(collector, musicState))
  }

  private class MusicListeningStateMapper(
    val collector: FlowCollector<MusicListeningState>,
    val musicState: CurrentMusic,
  ) : FlowCollector<MusicVisibility> {
    override suspend fun emit(value: MusicVisibility) {
      collector.emit(MusicListeningState(musicState, value))
    }
  }
}
