/*
 * Converts 1-based integer codes into wire names, display names, numeric ids and string resource
 * ids, and adds a few string-joining helpers. Several tables share one numbering: platformName and
 * prettyClassicName cover 1 to 6, contentTypeName and contentTypeClassicName cover 1 to 2, and
 * toOrderId and sectionClassicName cover 1 to 6, so a code changed in one table needs the same
 * change in its partner. The strict methods throw NullPointerException through throw null on an
 * unknown code, while the classic-name methods return the literal string "null".
 */
package app.social;

import com.evraro.ft.R;

import messaging.MessageSender;

public final class FriendUtils {

    /**
     * Inputs are 1-based: 1 gives "myfriends", 2 "pmpmpm", 3 "fof". Zero throws
     * NullPointerException through `throw null`, and any other value throws NoWhenBranchMatchedException.
     */
    public static final String friendsFeedName(final int friendsFeedType) {
        if (friendsFeedType == 0) {
            throw null;
        }
        switch (friendsFeedType - 1) {
            case 0: {
                return "myfriends";
            }
            case 1: {
                return "pmpmpm";
            }
            case 2: {
                return "fof";
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    public static String contentTypeName(final int type) {
        // 1 gives "podcast" and 2 gives "track"; 0 and every other value throw
        // NullPointerException.
        switch (type - 1) {
            case 0: {
                return "podcast";
            }
            case 1: {
                return "track";
            }
            default: {
                throw null;
            }
        }
    }

    public static String platformName(final int type) {
        // Codes 1 to 6 give lower-case names in the same order that prettyClassicName uses for its
        // upper-case forms.
        switch (type - 1) {
            case 0: {
                return "android";
            }
            case 1: {
                return "ios";
            }
            case 2: {
                return "browser";
            }
            case 3: {
                return "flutter";
            }
            case 4: {
                return "react-native";
            }
            case 5: {
                return "roku";
            }
            default: {
                throw null;
            }
        }
    }

    public static long toIndexId(final int type) {
        // Returns type minus 1 as a long for codes 1 to 5; for example, 3 gives 2L. Code 6, which
        // platformName accepts, throws here.
        switch (type - 1) {
            case 0: {
                return 0L;
            }
            case 1: {
                return 1L;
            }
            case 2: {
                return 2L;
            }
            case 3: {
                return 3L;
            }
            case 4: {
                return 4L;
            }
            default: {
                throw null;
            }
        }
    }

    public static int implicitEvaluationInit(final int type) {
        // Returns its input unchanged for 1 to 6, so the switch acts only as a range check; 0 or 7
        // throws NullPointerException.
        switch (type - 1) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 5;
            }
            case 5: {
                return 6;
            }
            default: {
                throw null;
            }
        }
    }

    public static int toOrderId(final int type) {
        // Positions match sectionClassicName: 1 maps to the Friends title, 2 to pending requests,
        // 3 to invites sent, 4 to contacts on the app, 5 to suggestions and 6 to Other.
        switch (type - 1) {
            case 0: {
                return R.string.general_myFriends;
            }
            case 1: {
                return R.string.relationship_friendRequests;
            }
            case 2: {
                return R.string.relationship_requests_sent_section_title;
            }
            case 3: {
                return R.string.setup_contactsScan_headerContactsUsingEvraRoList;
            }
            case 4: {
                return R.string.relationship_suggestions_section_title;
            }
            case 5: {
                return R.string.relationship_search_section_title;
            }
            default: {
                throw null;
            }
        }
    }

    public static String plus(final StringBuilder sb, final boolean b, final char c) {
        // Mutates sb by appending "true" or "false" and then c, and returns the builder's whole
        // text, not just the appended part.
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder plus(final String s) {
        // Each call starts a fresh builder holding s, which the caller can keep appending to.
        return new StringBuilder().append(s);
    }

    public static void plus(final String s, final String s2, final String target) {
        // Joins s and s2 in that order and passes target as the first argument to
        // MessageSender.send, followed by the joined text.
        MessageSender.send(target, new StringBuilder(s).append(s2).toString());
    }

    public static String prettyClassicName(final int type) {
        // An unknown code returns the four-character string "null" rather than throwing, unlike
        // platformName.
        switch (type - 1) {
            case 0: {
                return "ANDROID";
            }
            case 1: {
                return "IOS";
            }
            case 2: {
                return "BROWSER";
            }
            case 3: {
                return "FLUTTER";
            }
            case 4: {
                return "REACT_NATIVE";
            }
            case 5: {
                return "ROKU";
            }
            default: {
                return "null";
            }
        }
    }

    public static String contentTypeClassicName(final int type) {
        // Mirrors contentTypeName with capitalised names; unknown codes give "null".
        switch (type - 1) {
            case 0: {
                return "Podcast";
            }
            case 1: {
                return "Track";
            }
            default: {
                return "null";
            }
        }
    }

    public static String sectionClassicName(final int type) {
        // Unknown codes give the string "null" instead of throwing, unlike toOrderId.
        switch (type - 1) {
            case 0: {
                return "Friends";
            }
            case 1: {
                return "PendingFriendRequests";
            }
            case 2: {
                return "InvitesSent";
            }
            case 3: {
                return "ContactsOnEvraRo";
            }
            case 4: {
                return "Suggestions";
            }
            case 5: {
                return "Other";
            }
            default: {
                return "null";
            }
        }
    }
}
