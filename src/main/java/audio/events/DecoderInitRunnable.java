/*
 * Carries a decoder name and two timing values to a listener: run() passes them to the holder
 * listener's onAudioDecoderInitializedDetailed in the order initialized time, duration, then name.
 */
package audio.events;

import audio.events.AudioEventListener.ListenerHolder;

public final class DecoderInitRunnable implements Runnable {
  public final ListenerHolder holder;
  public final String decoderName;
  public final long initializedTimeMs;
  public final long initializationDurationMs;

  public DecoderInitRunnable(ListenerHolder holder, String decoderName, long initializedTimeMs, long initializationDurationMs) {
    this.holder = holder;
    this.decoderName = decoderName;
    this.initializedTimeMs = initializedTimeMs;
    this.initializationDurationMs = initializationDurationMs;
  }

  @Override
  public final void run() {
      holder.listener.onAudioDecoderInitializedDetailed(initializedTimeMs, initializationDurationMs, decoderName);
  }
}
