/*
 * Static helpers: code-to-label mappings, a wrapper that remembers a measure policy between two
 * group markers, and a check that accepts only null. Methods a and e share one numbering, a in
 * lowercase and e in uppercase; for unknown codes a throws, while e and the other label methods
 * return the text "null".
 */
package androidx.activity;

import composition.Composer;

import layouts.Measurer;

import scope.ScopeKey;

import subcompose.ComposeScope;

public final class k_2 {
    /**
     * 1, 2 and 3 map to lowercase source names; any other code throws.
     */
    public static String a(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return "ci_test";
            }
            return "synthetics";
        }
        return "user";
    }

    /**
     * Group i is marked before the rememberPolicy call and group i2 after it, so the policy is
     * remembered between the two markers.
     */
    public static ComposeScope b(Composer composer, int i, ScopeKey scopeKey, boolean b, Composer composer2, int i2) {
        composer.markGroup(i);
        final ComposeScope scope = Measurer.rememberPolicy(scopeKey, b, composer2);
        composer.markGroup(i2);
        return scope;
    }
    
    /**
     * Returns normally only for null; any object throws ClassCastException. i_2's case 22 relies
     * on this.
     */
    public static void c(final Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }
    
    /**
     * Codes 1 to 11 each have a name. Zero, negative values and values above 11 return "null"
     * text.
     */
    public static String d(int i) {
        switch (i) {
            default: {
                return "null";
            }
            case 11: {
                return "TOO_LATE";
            }
            case 10: {
                return "DONE";
            }
            case 9: {
                return "PENDING_TO_DONE";
            }
            case 8: {
                return "PROCESSING";
            }
            case 7: {
                return "PENDING_TO_PROCESSING";
            }
            case 6: {
                return "PENDING";
            }
            case 5: {
                return "GENERATE_VIDEO_ERROR";
            }
            case 4: {
                return "GENERATE_VIDEO_LOADING";
            }
            case 3: {
                return "GENERATE_VIDEO";
            }
            case 2: {
                return "GENERATE_NOT_ENOUGH_MEMORIES";
            }
            case 1: {
                return "COUNTDOWN";
            }
        }
    }

    public static String e(int i) {
        if (i != 1) {
            if (i == 2) {
                return "SYNTHETICS";
            }
            if (i == 3) {
                return "CI_TEST";
            }
            return "null";
        }
        return "USER";
    }

    /**
     * Codes 1 to 8 map to edge, dimension and baseline names, with 1 giving UNKNOWN. Any other
     * value returns "null" text.
     */
    public static String f(int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 8: {
                return "BASELINE";
            }
            case 7: {
                return "BOTTOM";
            }
            case 6: {
                return "TOP";
            }
            case 5: {
                return "RIGHT";
            }
            case 4: {
                return "LEFT";
            }
            case 3: {
                return "VERTICAL_DIMENSION";
            }
            case 2: {
                return "HORIZONTAL_DIMENSION";
            }
            case 1: {
                return "UNKNOWN";
            }
        }
    }
}
