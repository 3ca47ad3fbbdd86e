/*
 * Wraps a collector and passes on only player-state changes whose state is Playing; null values
 * and other states are dropped.
 */
package viewmodel

import evraro.app.design.PlaybackState
import kotlinx.coroutines.flow.FlowCollector
import app.recap.VideoEvent as VideosMemoriesEvent

class PlayingStateCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if ((value as VideosMemoriesEvent.OnPlayerStateChanged?)?.playerState == PlaybackState.Playing) {
      upstream.emit(value)
    }
  }
}
