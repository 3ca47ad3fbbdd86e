package app.internal;

/**
 * Kotlin's kotlin.jvm.internal.Intrinsics, under the package the decompiled contacts model imports
 * it from; only the checks it calls.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
