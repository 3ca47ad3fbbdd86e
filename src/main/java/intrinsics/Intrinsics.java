package intrinsics;

/**
 * Kotlin's kotlin.jvm.internal.Intrinsics, under the package the decompiled Java classes import it
 * from; only the checks they call.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
