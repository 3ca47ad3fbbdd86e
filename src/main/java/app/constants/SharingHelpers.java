/*
 * Static helpers that map the integer codes 1 to 4 to cache ages and to visibility or frequency
 * strings. They also provide thin wrappers for joining strings, building an n_2 descriptor, and a
 * Composer step that returns an o2_2.
 */
package app.constants;

import androidx.compose.ui.platform.f4_2;

import c1.b0_2;

import androidx.compose.runtime.Composer;
import g1.o2_2;

import app.node.g;

import vm0.a0_2;
import vm0.n_2;

public final class SharingHelpers {
    public static long getCacheAgeMillis(int value) {
        // Maps 1 to 100, 2 to 500, 3 to 1000 and 4 to 0 milliseconds; any other code selects null,
        // which throws a NullPointerException when unboxed to long.
        return value != 1 ? value != 2 ? value != 3 ? value != 4 ? null : 0L : 1000L : 500L : 100L;
    }

    public static String getVisibilityName(int value) {
        if (value == 1) {
            return "friends";
        }
        if (value == 2) {
            return "friends-of-friends";
        }
        if (value == 3) {
            return "public";
        }
        if (value != 4) {
            // Unknown codes throw a NullPointerException, whereas getVisibilityLabel returns the
            // string "null" for them.
            throw null;
        }
        return "family";
    }

    public static o2_2 attachAndWrap(Composer composer, f4_2 value, g.a_2.e setter, Composer target) {
        b0_2.R(composer, value, setter);
        composer.i();
        return new o2_2<>(target);
    }

    public static StringBuilder joinNames(String first, String second) {
        // No separator is added, so joinNames("a", "b") yields "ab".
        return new StringBuilder().append(first).append(second);
    }

    public static n_2 newDescriptor(Class type, String first, String second, int value, a0_2 factory) {
        n_2 descriptor = new n_2(type, first, second, value);
        // This call throws if factory is null, but only after the descriptor has been built.
        factory.getClass();
        return descriptor;
    }

    public static String getVisibilityLabel(int value) {
        if (value == 1) {
            return "Friends";
        }
        if (value == 2) {
            return "DalviRex";
        }
        if (value == 3) {
            return "Public";
        }
        if (value == 4) {
            return "RP";
        }
        return "null";
    }

    public static String getFrequencyLabel(int value) {
        if (value == 1) {
            return "FREQUENT";
        }
        if (value == 2) {
            return "AVERAGE";
        }
        if (value == 3) {
            return "RARE";
        }
        if (value == 4) {
            return "NEVER";
        }
        return "null";
    }
}
