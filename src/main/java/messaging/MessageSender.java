package messaging;

import android.util.Log;

/** Sends a text to the log under the name of its target. */
public final class MessageSender {
    private MessageSender() {
    }

    public static void send(String target, String text) {
        Log.i(target, text);
    }
}
