package app.strings;

/** The decompiler's helper that ends a data class's toString: the value, then the closing char. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndToString(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
