/*
 * Converts integer codes for ad categories (1 to 14), camera sources (1 to 3) and video modes (1
 * to 5) into strings. The *Name methods for categories and sources give lowercase wire values and
 * throw on unknown codes. The *EnumName methods and videoModeName return "null" instead.
 */
package app.rum.events;

import enums.Ordinals;

public final class MediaEnums {
    /**
     * Returns the Ordinals.range table for the 14 ad-category codes used by adCategoryName and
     * adCategoryEnumName.
     */
    public static int[] _values() {
        return Ordinals.range(14);
    }

    /**
     * This uses the same code-to-string table as AdConfigProvider.categoryName, for example 12
     * gives "tag-manager".
     */
    public static final String adCategoryName(int category) {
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
                // throw null raises a NullPointerException, so code 0 and codes above 14 fail
                // here.
                throw null;
        }
    }

    /**
     * Code 1 gives "camera", 2 gives "library" and 3 gives "dualshot". Other codes raise a
     * NullPointerException.
     */
    public static final String cameraSourceName(int cameraSource) {
        switch (cameraSource) {
            case 1:
                return "camera";
            case 2:
                return "library";
            case 3:
                return "dualshot";
            default:
                throw null;
        }
    }

    /**
     * Unknown codes give the string "null" rather than an exception.
     */
    public static final String adCategoryEnumName(int category) {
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
     * This is the capitalised counterpart of cameraSourceName, and it returns "null" for unknown
     * codes.
     */
    public static final String cameraSourceEnumName(int cameraSource) {
        switch (cameraSource) {
            case 1:
                return "Camera";
            case 2:
                return "Library";
            case 3:
                return "Dualshot";
            default:
                return "null";
        }
    }

    /**
     * Only this constant-style form exists for video modes, for example 5 gives "NOT_SUPPORT".
     * Anything outside 1 to 5 gives "null".
     */
    public static final String videoModeName(int videoMode) {
        switch (videoMode) {
            case 1:
                return "VGA";
            case 2:
                return "PREVIEW";
            case 3:
                return "RECORD";
            case 4:
                return "MAXIMUM";
            case 5:
                return "NOT_SUPPORT";
            default:
                return "null";
        }
    }
}
