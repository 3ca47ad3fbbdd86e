/*
 * Static helpers that map small integer codes to platform, site and origin labels, plus a
 * string-and-int joiner. Methods a and b return lowercase values and throw for unknown codes.
 * Methods e and f return uppercase names for the same numbering and fall back to the text "null",
 * as do d and g.
 */
package androidx.activity;

public final class r_2 {
    /**
     * Codes 1 to 6 map to source platform names; 0, or anything above 6, throws.
     */
    public static String a(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                throw null;
                            }
                            return "roku";
                        }
                        return "react-native";
                    }
                    return "flutter";
                }
                return "browser";
            }
            return "ios";
        }
        return "android";
    }

    /**
     * Codes 1 to 5 map to site identifiers. Any other code throws rather than falling back to a
     * default site.
     */
    public static String b(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return "eu1";
                    }
                    return "us1_fed";
                }
                return "us5";
            }
            return "us3";
        }
        return "us1";
    }

    /**
     * Appends the int in decimal, so c("v", 12) gives "v12".
     */
    public static String c(String string, int i) {
        return new StringBuilder(string).append(i).toString();
    }

    /**
     * 1 gives ME, 2 gives OTHER and 3 gives UNKNOWN. All other codes return the text "null", not
     * the UNKNOWN label.
     */
    public static String d(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    return "UNKNOWN";
                }
                return "null";
            }
            return "OTHER";
        }
        return "ME";
    }
    
    /**
     * Uppercase form of a; unknown codes return "null" text instead of throwing.
     */
    public static String e(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i == 6) {
                                return "ROKU";
                            }
                            return "null";
                        }
                        return "REACT_NATIVE";
                    }
                    return "FLUTTER";
                }
                return "BROWSER";
            }
            return "IOS";
        }
        return "ANDROID";
    }
    
    public static String f(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            return "EU1";
                        }
                        return "null";
                    }
                    return "US1_FED";
                }
                return "US5";
            }
            return "US3";
        }
        return "US1";
    }
    
    /**
     * 1 gives FromDeeplink and 2 gives Mention; all other codes give the text "null".
     */
    public static String g(int i) {
        if (i != 1) {
            if (i == 2) {
                return "Mention";
            }
            return "null";
        }
        return "FromDeeplink";
    }
}
