/*
 * Maps small integer codes, starting at 1, to their names or back to themselves. Some methods
 * treat an unknown code as an error and throw a NullPointerException through throw null. The
 * others return the four-character string "null", not a null reference. validateParams only checks
 * that its arguments are present.
 */
package app.labels;

import session.SessionInfo;

import ui.graphics.motion.ContextInfo;

import checks.Intrinsics;

public final class EnumLabels {
    /**
     * Passes codes 1 to 4 through unchanged, and these are the same codes imageFormatName names;
     * any other code throws a NullPointerException.
     */
    public static int validateImageFormat(int format) {
        if (format == 1) {
            return 1;
        }
        if (format == 2) {
            return 2;
        }
        if (format == 3) {
            return 3;
        }
        if (format == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Lower-case names for codes 1 to 7; deviceTypeConstant gives the upper-case form of the same
     * codes but returns "null" instead of throwing.
     */
    public static String deviceTypeName(int type) {
        if (type == 1) {
            return "mobile";
        }
        if (type == 2) {
            return "desktop";
        }
        if (type == 3) {
            return "tablet";
        }
        if (type == 4) {
            return "tv";
        }
        if (type == 5) {
            return "gaming_console";
        }
        if (type == 6) {
            return "bot";
        }
        if (type == 7) {
            return "other";
        }
        throw null;
    }

    /**
     * Short form of friendFlowName: code 1 gives "FoF" here and "FriendOfFriend" there, and an
     * unknown code throws here but gives "null" there.
     */
    public static String friendFlowShortName(int reason) {
        if (reason == 1) {
            return "FoF";
        }
        if (reason == 2) {
            return "AddFriends";
        }
        throw null;
    }

    public static void validateParams(Number n, ContextInfo context, String key, SessionInfo session, String key2) {
        // The result is discarded; the call only dereferences n, so a null n throws a
        // NullPointerException.
        n.intValue();
        // key and key2 are passed along with the object each one checks.
        Intrinsics.checkNotNull(context, key);
        Intrinsics.checkNotNull(session, key2);
    }

    public static String imageFormatName(int format) {
        if (format == 1) {
            return "WEBP";
        }
        if (format == 2) {
            return "JPEG";
        }
        if (format == 3) {
            return "PNG";
        }
        if (format == 4) {
            return "MP4";
        }
        // Any code outside 1 to 4, including 0 or a negative code, ends here.
        return "null";
    }

    /**
     * Codes 1 to 11, each with its own name; any other code gives "null".
     */
    public static String notificationTypeName(int type) {
        if (type == 1) {
            return "late";
        }
        if (type == 2) {
            return "newFriend";
        }
        if (type == 3) {
            return "newComment";
        }
        if (type == 4) {
            return "newZensaDex";
        }
        if (type == 5) {
            return "moment";
        }
        if (type == 6) {
            return "link";
        }
        if (type == 7) {
            return "deeplink";
        }
        if (type == 8) {
            return "captureInProgress";
        }
        if (type == 9) {
            return "welcome";
        }
        if (type == 10) {
            return "memoriesVideo";
        }
        if (type == 11) {
            return "customerCareReply";
        }
        return "null";
    }

    public static String deviceTypeConstant(int type) {
        if (type == 1) {
            return "MOBILE";
        }
        if (type == 2) {
            return "DESKTOP";
        }
        if (type == 3) {
            return "TABLET";
        }
        if (type == 4) {
            return "TV";
        }
        if (type == 5) {
            return "GAMING_CONSOLE";
        }
        if (type == 6) {
            return "BOT";
        }
        if (type == 7) {
            return "OTHER";
        }
        return "null";
    }

    public static String friendFlowName(int reason) {
        if (reason == 1) {
            return "FriendOfFriend";
        }
        if (reason == 2) {
            return "AddFriends";
        }
        return "null";
    }

    public static String mediaTypeName(int type) {
        if (type == 1) {
            return "Track";
        }
        if (type == 2) {
            return "Podcast";
        }
        return "null";
    }
}
