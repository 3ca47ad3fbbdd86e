package app.rum.events;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationEnumUtils {
    public static final boolean matchesPattern(int textPattern, String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Pattern compile = Pattern.compile(textPattern(textPattern));
        Intrinsics.checkExpressionValueIsNotNull(compile, "compile(pattern)");
        return compile.matcher(text).matches();
    }

    public static final String musicModeName(int musicMode) {
        if (musicMode == 1) {
            return "shared";
        }
        if (musicMode == 2) {
            return "private";
        }
        if (musicMode != 3) {
            throw null;
        }
        return "noMusic";
    }

    public static final String textPattern(int textPattern) {
        switch (textPattern) {
            case 1:
                return "^[^\\u0000-\\u001f\\u007f]{0,80}$";
            case 2:
                return "^[^\\u0000-\\u001f\\u007f]{1,500}$";
            default:
                throw null;
        }
    }

    public static final String connectionStateName(int connectionState) {
        if (connectionState == 1) {
            return "connected";
        }
        if (connectionState == 2) {
            return "not_connected";
        }
        if (connectionState != 3) {
            throw null;
        }
        return "maybe";
    }

    public static final String connectionStateEnumName(int connectionState) {
        switch (connectionState) {
            case 1:
                return "CONNECTED";
            case 2:
                return "NOT_CONNECTED";
            case 3:
                return "MAYBE";
            default:
                return "null";
        }
    }

    public static final String sessionStateEnumName(int sessionState) {
        switch (sessionState) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "SESSION_INITIALIZED";
            case 3:
                return "ON_CAPTURE_SESSION_STARTED";
            case 4:
                return "ON_CAPTURE_SESSION_ENDED";
            case 5:
                return "CLOSED";
            default:
                return "null";
        }
    }

    public static final String musicModeEnumName(int musicMode) {
        switch (musicMode) {
            case 1:
                return "Shared";
            case 2:
                return "Private";
            case 3:
                return "NoMusic";
            default:
                return "null";
        }
    }
}
