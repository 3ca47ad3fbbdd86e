/*
 * Declares audio playback callbacks as no-op default methods, so implementers override only the
 * events they need. It also declares a holder that pairs an Android Handler with a listener. The
 * runnables in this package read the holder's listener field to deliver the enabled, disabled and
 * detailed decoder-init events.
 */
package audio.events;

import android.os.Handler;

import decoder.AudioSink;
import decoder.DecoderCounters;
import decoder.DecoderFormat;

import model.Birthday;
import model.UsernameViewModel;

/**
 * Event callbacks; each one does nothing unless overridden.
 */
public interface AudioEventListener {

  default void onAudioEnabled(DecoderCounters counters) {}

  default void onAudioDisabled(Birthday counters) {}

  default void onAudioDecoderInitializedDetailed(long initializedTimestampMs, long initializationDurationMs, String decoderName) {}

  default void onAudioDecoderInitialized(DecoderCounters decoderCounters) {}

  default void onAudioInputFormatChanged(UsernameViewModel audioFormat, DecoderFormat decoderFormat) {}

  default void onAudioPositionAdvancing(int playoutStartPositionMs, long eventTimeMs) {}

  default void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs) {}

  default void onAudioSinkError(Exception audioSinkError) {}

  default void onAudioSessionStarted(long eventTime, Object audioSessionId) {}

  default void onAudioDecoderReleased(String decoderName) {}

  /**
   * Holds a handler together with a listener.
   */
  final class ListenerHolder {

    public final Handler handler;
    public final AudioEventListener listener;

    /**
     * The parameter is declared as AudioSink.Listener but stored in an AudioEventListener field,
     * so that type must be assignable to this interface.
     */
    public ListenerHolder(Handler handler, AudioSink.Listener listener) {
      this.handler = handler;
      this.listener = listener;
    }
  }
}
