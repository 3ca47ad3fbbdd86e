/*
 * Integer codes for location precision, campaign priority, tracking operations and tracking
 * frequency, with static lookups that turn codes into strings or intervals. Each group numbers
 * from 1, so codes from different groups overlap: getOperationKey(PRECISION_OFF) returns "$set"
 * because both are 1. The name, interval and key lookups throw a NullPointerException on unknown
 * codes, while the label lookups return the string "null".
 */
package app.constants;

public final class TrackingConstants {
    // Precision
    public static final int PRECISION_OFF = 1;
    public static final int PRECISION_APPROXIMATE = 2;
    public static final int PRECISION_PRECISE = 3;

    // Campaign priority
    public static final int CAMPAIGN_PRIORITY_FREQUENT = 1;
    public static final int CAMPAIGN_PRIORITY_AVERAGE = 2;
    public static final int CAMPAIGN_PRIORITY_RARE = 3;

    // Tracking operations
    public static final int OP_SET = 1;
    public static final int OP_SET_ONCE = 2;
    public static final int OP_ADD = 3;
    public static final int OP_APPEND = 4;
    public static final int OP_CLEAR_ALL = 5;
    public static final int OP_PREPEND = 6;
    public static final int OP_UNSET = 7;
    public static final int OP_PRE_INSERT = 8;
    public static final int OP_POST_INSERT = 9;
    public static final int OP_REMOVE = 10;

    // Tracking frequency
    public static final int TRACKING_FREQ_ONE_SECOND = 1;
    public static final int TRACKING_FREQ_FIVE_SECONDS = 2;
    public static final int TRACKING_FREQ_TEN_SECONDS = 3;

    public static String getPrecisionName(int precision) {
        switch (precision) {
            case PRECISION_OFF: return "off";
            case PRECISION_APPROXIMATE: return "approximate";
            case PRECISION_PRECISE: return "precise";
            default: throw null;
        }
    }

    /**
     * For example, TRACKING_FREQ_FIVE_SECONDS (2) maps to 5000 milliseconds, while a code of 0 or
     * 4 throws.
     */
    public static long getIntervalMillis(int frequency) {
        switch (frequency) {
            case TRACKING_FREQ_ONE_SECOND: return 1000L;
            case TRACKING_FREQ_FIVE_SECONDS: return 5000L;
            case TRACKING_FREQ_TEN_SECONDS: return 10000L;
            default: throw null;
        }
    }

    /**
     * The returned keys keep the dollar prefix and camel case exactly as written, and OP_REMOVE
     * (10) is the highest code accepted.
     */
    public static String getOperationKey(int op) {
        switch (op) {
            case OP_SET: return "$set";
            case OP_SET_ONCE: return "$setOnce";
            case OP_ADD: return "$add";
            case OP_APPEND: return "$append";
            case OP_CLEAR_ALL: return "$clearAll";
            case OP_PREPEND: return "$prepend";
            case OP_UNSET: return "$unset";
            case OP_PRE_INSERT: return "$preInsert";
            case OP_POST_INSERT: return "$postInsert";
            case OP_REMOVE: return "$remove";
            default: throw null;
        }
    }

    /**
     * Returns the same strings as SharingHelpers.getFrequencyLabel for codes 1 to 3.
     */
    public static String getPriorityLabel(int priority) {
        switch (priority) {
            case CAMPAIGN_PRIORITY_FREQUENT: return "FREQUENT";
            case CAMPAIGN_PRIORITY_AVERAGE: return "AVERAGE";
            case CAMPAIGN_PRIORITY_RARE: return "RARE";
            default: return "null";
        }
    }

    // Always throws a NullPointerException.
    public static void fail(int first, int second, Class type) {
        throw null;
    }

    /**
     * Capitalized counterpart of getPrecisionName; for example, PRECISION_APPROXIMATE gives
     * "Approximate" rather than "approximate".
     */
    public static String getPrecisionLabel(int precision) {
        switch (precision) {
            case PRECISION_OFF: return "Off";
            case PRECISION_APPROXIMATE: return "Approximate";
            case PRECISION_PRECISE: return "Precise";
            default: return "null";
        }
    }
}
