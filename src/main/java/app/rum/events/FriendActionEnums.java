/*
 * Converts integer codes for HTTP methods (1 to 6) and friend actions (1 to 9) into strings, and
 * parses method names back into codes. Each table has a strict form that throws on unknown codes
 * and a lenient form that returns "null". httpMethodFromName is the exact inverse of
 * httpMethodValue.
 */
package app.rum.events;

public final class FriendActionEnums {
    /**
     * Unknown codes raise a NullPointerException through throw null. For example, 6 gives "PATCH".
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

    /**
     * Codes 1 to 9 give lowercase action words. A code of 0 or above 9 raises a
     * NullPointerException.
     */
    public static final String friendActionName(int friendAction) {
        switch (friendAction) {
            case 1:
                return "add";
            case 2:
                return "accept";
            case 3:
                return "reject";
            case 4:
                return "delete";
            case 5:
                return "cancel";
            case 6:
                return "block";
            case 7:
                return "unblock";
            case 8:
                return "hide";
            case 9:
                return "unhide";
            default:
                throw null;
        }
    }

    /**
     * Joins exactly three strings in order, for example ("a", "b", "c") gives "abc".
     */
    public static final String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * This returns the same strings as httpMethodValue, but an unknown code yields "null" rather
     * than an exception.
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
     * Codes 1 to 9 match friendActionName, with capitalised spellings, for example 9 gives
     * "UnHide".
     */
    public static final String friendActionEnumName(int friendAction) {
        switch (friendAction) {
            case 1:
                return "Add";
            case 2:
                return "Accept";
            case 3:
                return "Reject";
            case 4:
                return "Delete";
            case 5:
                return "Cancel";
            case 6:
                return "Block";
            case 7:
                return "Unblock";
            case 8:
                return "Hide";
            case 9:
                return "UnHide";
            default:
                return "null";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "PATCH" gives 6 while "patch" is rejected.
     */
    public static final int httpMethodFromName(String name) {
        // A null name is reported explicitly, before any equals call is reached.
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
        // Reaching this test means all five earlier names failed. Anything other than "PATCH"
        // throws IllegalArgumentException with the given name appended to the message.
        if (!name.equals("PATCH")) {
            throw new IllegalArgumentException("No enum constant com.datadog.android.rum.model.ResourceEvent.Method."
                    .concat(name));
        }
        return 6;
    }
}
