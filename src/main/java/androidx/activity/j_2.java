/*
 * Static helpers: mappings from small integer codes to fixed lowercase or uppercase labels, two
 * string joiners, and a node builder that binds four value-and-block pairs between starting and
 * ending a composer node. Several label methods share one numbering; for example, 2 gives "click"
 * in a and "CLICK" in f. Unknown codes are handled differently: a throws, while e, f and g return
 * the four-letter text "null".
 */
package androidx.activity;

import androidx.compose.ui.platform.f4_2;

import binding.NodeBinder;

import composition.Composer;
import composition.NodeFactory;

import subcompose.ComposeScope;

import app.node.LayoutState;
import node.MeasureBlock;
import node.MeasurePolicy;
import node.LayoutBlock;

import unit.Density;
import unit.Size;

public final class j_2 {
    /**
     * Codes 1 to 7 map to event names. Any other value, 0 included, throws a NullPointerException
     * through throw null.
     */
    public static String a(int i) {
        switch (i) {
            case 1:
                return "custom";
            case 2:
                return "click";
            case 3:
                return "tap";
            case 4:
                return "scroll";
            case 5:
                return "swipe";
            case 6:
                return "application_start";
            case 7:
                return "back";
            default:
                throw null;
        }
    }
    
    /**
     * The four NodeBinder.update calls run between startNode and endNode on the first composer,
     * each binding one value and its block through its own composer. The returned factory wraps
     * the last composer.
     */
    public static NodeFactory b(Composer composer,
            Composer composer1,
            ComposeScope composeScope,
            MeasurePolicy measurepolicy,
            Composer composer3,
            Density density,
            MeasureBlock measureBlock,
            Composer composer4,
            Size size,
            LayoutBlock layoutBlock,
            Composer composer5,
            f4_2 platformContext,
            LayoutState layoutState,
            Composer composer6) {
        composer.startNode();
        NodeBinder.update(composer1, composeScope, measurepolicy);
        NodeBinder.update(composer3, density, measureBlock);
        NodeBinder.update(composer4, size, layoutBlock);
        NodeBinder.update(composer5, platformContext, layoutState);
        composer.endNode();
        return new NodeFactory<>(composer6);
    }
    
    /**
     * Example: c("a", "b", ';') gives "ab;". The char is appended as a character, not as its
     * numeric code.
     */
    public static String c(String s, String str, char c) {
        return new StringBuilder(s).append(str).append(c).toString();
    }
    
    /**
     * Joins three strings in order. i_2 uses it to build the log message for a delegated worker
     * that throws in startWork.
     */
    public static String d(String s, String s2, String s3) {
        return new StringBuilder(s).append(s2).append(s3).toString();
    }
    
    /**
     * Codes 1 to 4 give image format names. Any other code returns the text "null", not a null
     * reference.
     */
    public static String e(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        return "Png";
                    }
                    return "null";
                }
                return "Jpg";
            }
            return "Jpeg";
        }
        return "WebP";
    }

    /**
     * Uppercase counterpart of a with the same numbering, but unknown codes return "null" text
     * instead of throwing.
     */
    public static String f(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                if (i == 7) {
                                    return "BACK";
                                }
                                return "null";
                            }
                            return "APPLICATION_START";
                        }
                        return "SWIPE";
                    }
                    return "SCROLL";
                }
                return "TAP";
            }
            return "CLICK";
        }
        return "CUSTOM";
    }
    
    /**
     * 1 gives HEADER and 2 gives BODY; every other code gives the text "null".
     */
    public static String g(int i) {
        if (i != 1) {
            if (i == 2) {
                return "BODY";
            }
            return "null";
        }
        return "HEADER";
    }
}
