package app.text;

/** The decompiler's helper for a StringBuilder started with a given text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
