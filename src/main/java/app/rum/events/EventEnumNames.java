/*
 * Translates integer codes for device types, profile surfaces, registration states and result
 * codes into strings. The *Name methods give lowercase wire values and throw a
 * NullPointerException on unknown codes. The *EnumName methods give constant-style names and
 * return "null" instead. throwIfNull rejects code 0 with a field-named exception.
 */
package app.rum.events;

import checks.Intrinsics;
import enums.Ordinals;
import strings.UrlDecoder;

public final class EventEnumNames {
    /**
     * Returns the Ordinals.range table for the nine surface codes handled by surfaceName and
     * surfaceEnumName.
     */
    public static int[] _values() {
        return Ordinals.range(9);
    }

    /**
     * Codes 1 to 7 map to wire strings, for example 5 gives "gaming_console".
     */
    public static final String deviceTypeName(int deviceType) {
        switch (deviceType) {
            case 1:
                return "mobile";
            case 2:
                return "desktop";
            case 3:
                return "tablet";
            case 4:
                return "tv";
            case 5:
                return "gaming_console";
            case 6:
                return "bot";
            case 7:
                return "other";
            default:
                // throw null raises a NullPointerException, so a code of 0 or above 7 fails here.
                throw null;
        }
    }

    /**
     * The wire strings are matched to surfaceEnumName by code number, not by text: code 8 is
     * "edit-birthday" here and "EditBirthdate" there.
     */
    public static final String surfaceName(int surface) {
        switch (surface) {
            case 1:
                return "profile";
            case 2:
                return "memories";
            case 3:
                return "reactions";
            case 4:
                return "relationship";
            case 5:
                return "timeline";
            case 6:
                return "fof";
            case 7:
                return "missingbirthdate";
            case 8:
                return "edit-birthday";
            case 9:
                return "edit-birthday-visibility";
            default:
                throw null;
        }
    }

    // 0 stands for a null enum value
    public static final void throwIfNull(int value, String fieldName) {
        // Any nonzero value passes, including codes that no name method in this class maps.
        if (value == 0) {
            // The message reads "<fieldName> must not be null". The exception passes through
            // Intrinsics.sanitizeStackTrace with the Intrinsics class name before it is thrown.
            NullPointerException e = new NullPointerException(UrlDecoder.concat(fieldName, " must not be null"));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), e);
            throw e;
        }
    }

    /**
     * This is the constant-style counterpart of deviceTypeName, and it returns "null" for 0 or for
     * codes above 7.
     */
    public static final String deviceTypeEnumName(int deviceType) {
        switch (deviceType) {
            case 1:
                return "MOBILE";
            case 2:
                return "DESKTOP";
            case 3:
                return "TABLET";
            case 4:
                return "TV";
            case 5:
                return "GAMING_CONSOLE";
            case 6:
                return "BOT";
            case 7:
                return "OTHER";
            default:
                return "null";
        }
    }

    /**
     * Only a constant-style name exists for registration states in this class. Codes 1 to 5 are
     * mapped, and anything else gives "null".
     */
    public static final String registrationStateEnumName(int registrationState) {
        switch (registrationState) {
            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 to 3 map to result names, and anything else gives "null".
     */
    public static final String resultCodeName(int resultCode) {
        switch (resultCode) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            case 3:
                return "AUTH_ERROR";
            default:
                return "null";
        }
    }

    /**
     * Unknown surface codes give "null" rather than throwing.
     */
    public static final String surfaceEnumName(int surface) {
        switch (surface) {
            case 1:
                return "Profile";
            case 2:
                return "Memories";
            case 3:
                return "Reactions";
            case 4:
                return "Relationship";
            case 5:
                return "Timeline";
            case 6:
                return "Fof";
            case 7:
                return "MissingBirthdate";
            case 8:
                return "EditBirthdate";
            case 9:
                return "EditBirthdateVisibility";
            default:
                return "null";
        }
    }
}
