/*
 * Converts integer ad-category codes 1 to 14 and state codes 1 to 2 into two spellings each: a
 * lowercase wire value that throws on unknown codes, and a constant-style name that falls back to
 * the string "null". It also implements AdConfig.Provider by building a fixed DefaultAdConfig.
 */
package app.rum.events;

import app.node.MultiTypeHolder;

import ads.AdConfig;
import ads.DefaultAdConfig;
import enums.Ordinals;

public final class AdConfigProvider implements AdConfig.Provider {
    /**
     * Returns the Ordinals.range table for the 14 category codes accepted by categoryName and
     * categoryEnumName.
     */
    public static int[] _values() {
        return Ordinals.range(14);
    }

    /**
     * Gives the lowercase wire string for each category code, which differs from categoryEnumName
     * in spelling, for example 7 gives "first party" rather than "FIRST_PARTY".
     */
    public static String categoryName(int category) {
        switch (category) {
            case 1:
                return "ad";
            case 2:
                return "advertising";
            case 3:
                return "analytics";
            case 4:
                return "cdn";
            case 5:
                return "content";
            case 6:
                return "customer-success";
            case 7:
                return "first party";
            case 8:
                return "hosting";
            case 9:
                return "marketing";
            case 10:
                return "other";
            case 11:
                return "social";
            case 12:
                return "tag-manager";
            case 13:
                return "utility";
            case 14:
                return "video";
            default:
                // Under Java rules, throw null raises a NullPointerException, so a code outside 1
                // to 14 fails here instead of producing a value.
                throw null;
        }
    }

    /**
     * Code 1 gives "enabled" and 2 gives "disabled". Any other code, 0 included, raises a
     * NullPointerException.
     */
    public static String stateName(int state) {
        if (state == 1) {
            return "enabled";
        }
        if (state != 2) {
            throw null;
        }
        return "disabled";
    }

    /**
     * For example, join("x", 3, "y") returns "x3y".
     */
    public static String join(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Unknown codes, 0 included, return the four-letter string "null" rather than throwing.
     */
    public static String categoryEnumName(int category) {
        switch (category) {
            case 1:
                return "AD";
            case 2:
                return "ADVERTISING";
            case 3:
                return "ANALYTICS";
            case 4:
                return "CDN";
            case 5:
                return "CONTENT";
            case 6:
                return "CUSTOMER_SUCCESS";
            case 7:
                return "FIRST_PARTY";
            case 8:
                return "HOSTING";
            case 9:
                return "MARKETING";
            case 10:
                return "OTHER";
            case 11:
                return "SOCIAL";
            case 12:
                return "TAG_MANAGER";
            case 13:
                return "UTILITY";
            case 14:
                return "VIDEO";
            default:
                return "null";
        }
    }

    /**
     * This is the constant-style counterpart of stateName, and it returns "null" instead of
     * throwing.
     */
    public static String stateEnumName(int state) {
        if (state == 1) {
            return "Enabled";
        }
        if (state == 2) {
            return "Disabled";
        }
        return "null";
    }

    /**
     * Each call builds a new DefaultAdConfig with the same fixed arguments, so callers never share
     * an instance through this method.
     */
    @Override
    public AdConfig getConfig() {
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(2);

        return new DefaultAdConfig("dualshot", 8000, 8000, true, multiTypeHolder);
    }
}
