/*
 * Gathers unrelated helpers in one class: HTTP method code conversion in both directions, short
 * code-to-name lookups and hash and string helpers. It also implements two interfaces. As a
 * CodecSelector it hands decoder lookups straight to CodecLookup. As a Listeners.Event its invoke
 * only casts the listener to PlaybackListener and reads its class.
 */
package app.rum.events;

import java.util.List;

import analytics.PlaybackListener;
import mediacodec.CodecLookup;
import mediacodec.CodecSelector;
import model.Part;
import util.Listeners;

public final class MiscEnumUtils implements Listeners.Event, CodecSelector {
    /**
     * The class holds no state, so this constructor has nothing to set.
     */
    public MiscEnumUtils() {}

    /**
     * Codes 1 to 6 map to method strings. Any other code raises a NullPointerException through
     * throw null.
     */
    public static final String httpMethodValue(int method) {
        switch (method) {
            case 1:
                return "POST";
            case 2:
                return "GET";
            case 3:
                return "HEAD";
            case 4:
                return "PUT";
            case 5:
                return "DELETE";
            case 6:
                return "PATCH";
            default:
                throw null;
        }
    }

    // one step of a hashCode computation
    public static int combineHash(String value, int hash, int multiplier) {
        // For example, value "a" (hash code 97) with hash 0 and multiplier 31 gives (97 + 0) * 31
        // = 3007. A null value throws a NullPointerException.
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * The builder is changed in place: part is appended with its string form, followed by suffix.
     */
    public static String appendWithSuffix(StringBuilder builder, Part part, char suffix) {
        builder.append(part);
        builder.append(suffix);
        // The result is the whole builder content, not just the text appended by this call.
        return builder.toString();
    }

    /**
     * Same strings as httpMethodValue, but an unknown code yields "null".
     */
    public static final String httpMethodName(int method) {
        switch (method) {
            case 1:
                return "POST";
            case 2:
                return "GET";
            case 3:
                return "HEAD";
            case 4:
                return "PUT";
            case 5:
                return "DELETE";
            case 6:
                return "PATCH";
            default:
                return "null";
        }
    }

    /**
     * Code 1 gives "Portrait" and 2 gives "Landscape". Any other code gives "null".
     */
    public static final String orientationName(int orientation) {
        if (orientation == 1) {
            return "Portrait";
        }
        if (orientation == 2) {
            return "Landscape";
        }
        return "null";
    }

    public static final String directionName(int direction) {
        if (direction == 1) {
            return "INBOUND";
        }
        if (direction == 2) {
            return "OUTBOUND";
        }
        return "null";
    }

    /**
     * Only code 1 is named here, and every other code gives "null".
     */
    public static final String errorSourceName(int errorSource) {
        if (errorSource == 1) {
            return "ERROR";
        }
        return "null";
    }

    /**
     * Parses the names produced by httpMethodValue back into codes, with exact, case-sensitive
     * matching.
     */
    public static final int httpMethodFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("POST")) {
            return 1;
        }
        if (name.equals("GET")) {
            return 2;
        }
        if (name.equals("HEAD")) {
            return 3;
        }
        if (name.equals("PUT")) {
            return 4;
        }
        if (name.equals("DELETE")) {
            return 5;
        }
        // Anything other than "PATCH" at this point throws IllegalArgumentException with the name
        // appended to the message.
        if (!name.equals("PATCH")) {
            throw new IllegalArgumentException("No enum constant com.datadog.android.rum.model.ErrorEvent.Method."
                    .concat(name));
        }
        return 6;
    }

    /**
     * All three arguments pass straight through, and a CodecLookup.LookupException from the lookup
     * propagates to the caller.
     */
    @Override
    public List getDecoderInfos(boolean secure, boolean tunneling, String mimeType) throws CodecLookup.LookupException {
        return CodecLookup.getDecoderInfos(secure, tunneling, mimeType);
    }

    /**
     * A listener that is not a PlaybackListener fails the cast with a ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        // only verifies that the listener is present
        ((PlaybackListener) listener).getClass();
    }

    /**
     * Both arguments are ignored, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public MiscEnumUtils(PlaybackListener.EventInfo eventInfo, boolean flag) {}
}
