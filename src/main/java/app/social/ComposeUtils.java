/*
 * Collects unrelated static helpers alongside a shared stream instance whose SampleStream calls
 * return fixed results and whose z0_2 call reads a value through a9_2. The static helpers do
 * several jobs: they walk layout node trees (an ancestor search, a flag-filtered scan of one
 * node's chain, and a recursive child collection built on that scan), append focus, size and
 * aspect-ratio elements to Modifier values, pack and clamp two-int ranges into a long, compute
 * alignment-line offsets, and map small integer codes to localized strings. No helper stores
 * anything in this class between calls.
 */
package app.social;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.appcompat.widget.b1_2;
import androidx.compose.ui.focus.FocusEventModifierKt$onFocusEvent$$inlined$modifierElementOf$2;
import androidx.compose.ui.platform.w1_2;
import androidx.compose.ui.platform.w1_2$a;

import com.evraro.ft.R;
import com.google.android.gms.internal.measurement.a9_2;

import contacts.model.ContactEntry;

import ui.units.i_2;

import g1.c0_2;
import g1.c0_2$b;

import ui.subcompose.j_2;

import java.util.List;

import kotlinx.coroutines.internal.u_2;

import app.node.h0_2;
import app.node.q1_2;

import p0.p_2;

import q0.t_2;

import qe0.z0_2;

import androidx.compose.ui.Modifier;
import r1.h_2;

import r2.y_2;

import layout2.i2_2;
import layout2.j2_2;
import layout2.k2_2;

import app.functions.l_2;

import kotlin.jvm.internal.Intrinsics;
import vm0.s_2;
import vm0.z_2;

import w1.q0_2;

import androidx.media3.exoplayer.source.SampleStream;
import androidx.compose.runtime.Composer;

/**
 * This is a stateless shared instance. maybeThrowError does nothing, skipData always returns 0
 * and isReady always returns true.
 */
public final class ComposeUtils implements z0_2, SampleStream {
    public ComposeUtils() {
    }
    /**
     * Order matters: a TypedArray read against this array exposes implementationMode at index 0
     * and scaleType at index 1.
     */
    public static final int[] previewViewAttrs = {R.attr.implementationMode, R.attr.scaleType};
    /**
     * Each token is created once when the class loads, so exactly one instance exists per label.
     */
    public static final u_2 noDecisionToken = new u_2("NO_DECISION");
    public static final u_2 retryAtomicToken = new u_2("RETRY_ATOMIC");
    public static final ComposeUtils INSTANCE = new ComposeUtils();

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int skipData(long j) {
        return 0;
    }

    /**
     * Takes the k() result of a9_2.x.a(), narrows it to int and returns it boxed as an Integer.
     */
    @Override
    public Object a() {
        List list = qe0.b1_2.a_5;
        return (int) a9_2.x.a().k();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    // Always marks the buffer as end of stream and reports it as read.
    @Override
    public int readData(androidx.media3.exoplayer.FormatHolder multiTypeHolder, androidx.media3.decoder.DecoderInputBuffer buffer, int i) {
        buffer.setFlags(4);
        return -4;
    }

    /**
     * The search begins at layoutNode.w(), so the starting node itself is never tested. It keeps
     * stepping through w() until the predicate returns true for a node, which is returned, or w()
     * gives null, which returns null. A predicate result that is not a Boolean makes the cast
     * throw ClassCastException.
     */
    public static final l2.y_2 findAncestor(l2.y_2 layoutNode, l_2 function1) {
        do {
            layoutNode = layoutNode.w();
            if (layoutNode != null) {
            } else {
                return null;
            }
        } while (!((Boolean) function1.invoke(layoutNode)).booleanValue());
        return layoutNode;
    }

    /**
     * Scans from layoutNode.W.e along the A links. Bit 8 of y is checked before the first node and
     * after each tested node, and the walk stops once it is clear. A node matches when bit 8 is
     * set in its own x, it is a q1_2, and its D().x is true. The first match is returned;
     * otherwise the result is null.
     */
    public static final q1_2 findFocusTarget(l2.y_2 layoutNode) {
        Intrinsics.checkNotNullParameter(layoutNode, "<this>");
        Modifier.c_2 node = layoutNode.W.e;
        if ((node.y & 8) != 0) {
            for (; node != null; node = node.A) {
                if ((node.x & 8) != 0 && node instanceof q1_2 && ((q1_2) node).D().x) {
                    return (q1_2) node;
                }
                if ((node.y & 8) == 0) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the modifier through r1.e_2.a with the shared w1_2.a_5 value and a fresh i2_2.
     * withFocusProperties and withFocusRequesterState follow the same pattern with j2_2 and k2_2.
     */
    public static final Modifier withFocusOrder(Modifier modifier2) {
        Intrinsics.checkNotNullParameter(modifier2, "<this>");
        return r1.e_2.a(modifier2, w1_2.a_5, new i2_2());
    }

    /**
     * Delegates to String.getChars, so endIndex is exclusive. Out-of-range indices or a too-small
     * destination throw IndexOutOfBoundsException. For example, "hello" from 1 to 4 at offset 0
     * writes 'e', 'l', 'l'.
     */
    public static final void copyChars(String str, char[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        str.getChars(startIndex, endIndex, destination, destinationOffset);
    }

    /**
     * Returns Integer.MIN_VALUE when neither the node's own map nor the parent yields a value.
     */
    public static final int alignmentLineOf(h0_2 layoutNode, j2.a_2 alignmentLine) {
        int i;
        h0_2 parent = layoutNode.c1();
        if (parent != null) {
            boolean containsKey = layoutNode.g1().b().containsKey(alignmentLine);
            i = Integer.MIN_VALUE;
            // A value already in the node's own g1().b() map wins outright; a stored null leaves
            // the result at MIN_VALUE.
            if (containsKey) {
                Integer num = (Integer) layoutNode.g1().b().get(alignmentLine);
                if (num != null) {
                    i = num.intValue();
                }
            } else {
                int alignmentLine2 = parent.s(alignmentLine);
                if (alignmentLine2 != Integer.MIN_VALUE) {
                    // A and B are true only around k1() and are cleared right after, so both are
                    // false again on a normal return.
                    parent.A = true;
                    layoutNode.B = true;
                    layoutNode.k1();
                    parent.A = false;
                    layoutNode.B = false;
                    // The parent's value is shifted by an offset derived from parent.i1(): i_2.c
                    // of it for j_2 lines, otherwise its high 32 bits. For example, high bits 10
                    // and a parent value of 5 give 15.
                    if (alignmentLine instanceof j_2) {
                        i = i_2.c(parent.i1());
                    } else {
                        long size2 = parent.i1();
                        int i3 = i_2.c;
                        i = (int) (size2 >> 32);
                    }
                    i += alignmentLine2;
                }
            }
        } else {
            throw new IllegalStateException(("Child of " + layoutNode + " cannot be null when calculating alignment line").toString());
        }
        return i;
    }

    // Negative input yields a purely imaginary root.
    public static final p_2 complexSqrt(double d) {
        // Example: -4.0 gives p_2(0.0, 2.0), 9.0 gives p_2(3.0, 0.0), and 0.0 takes the second
        // branch.
        if (d < 0.0d) {
            return new p_2(0.0d, Math.sqrt(Math.abs(d)));
        }
        return new p_2(Math.sqrt(d), 0.0d);
    }

    /**
     * Works depth-first over the children in array order, from w up to count y. A child for which
     * findPointerInputNode finds a match is added, and its subtree is not searched; any other
     * child is searched recursively. The out list is only appended to, never cleared.
     */
    public static final void collectModifiers(l2.y_2 layoutNode, List out) {
        h1.e_2 children = layoutNode.x();
        Object[] objArr = children.w;
        int size = children.y;
        for (int i = 0; i < size; i++) {
            l2.y_2 layoutNode3 = (l2.y_2) objArr[i];
            q1_2 findPointerInputNode = findPointerInputNode(layoutNode3);
            if (findPointerInputNode != null) {
                out.add(findPointerInputNode);
            } else {
                collectModifiers(layoutNode3, out);
            }
        }
    }

    /**
     * Uses the same bit-8 chain scan as findFocusTarget but without the D().x test, so it returns
     * the first q1_2 whose x has bit 8 set.
     */
    public static final q1_2 findPointerInputNode(l2.y_2 layoutNode) {
        Intrinsics.checkNotNullParameter(layoutNode, "<this>");
        Modifier.c_2 node = layoutNode.W.e;
        if ((node.y & 8) != 0) {
            for (; node != null; node = node.A) {
                if ((node.x & 8) != 0 && node instanceof q1_2) {
                    return (q1_2) node;
                }
                if ((node.y & 8) == 0) {
                    break;
                }
            }
        }
        return null;
    }

    public static final boolean hasSpanOfType(Spanned spanned, Class<?> cls) {
        Intrinsics.checkNotNullParameter(spanned, "<this>");
        // nextSpanTransition returns the limit when no span of cls starts or ends after the start
        // position. Starting at -1 lets a span that begins at offset 0 count, so any such boundary
        // below length() makes the result true.
        return spanned.nextSpanTransition(-1, spanned.length(), cls) != spanned.length();
    }

    // Packs start into the high 32 bits and end into the low 32 bits.
    public static final long packRange(int i, int i2) {
        boolean z = true;
        // Start is validated before end, so when both are negative the start message is the one
        // thrown.
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("start cannot be negative. [start: " + i + ", end: " + i2 + "]").toString());
        } else if (!(i2 >= 0 ? false : z)) {
            int i3 = y_2.c;
            // Example: start 3 and end 7 give (3 << 32) | 7 = 12884901895. Masking end to 32 bits
            // keeps it out of the high half.
            return ((((long) i) << 32) & -4294967296L) | (((long) i2) & 4294967295L);
        } else {
            throw new IllegalArgumentException(("end cannot be negative. [start: " + i + ", end: " + i2 + "]").toString());
        }
    }

    public static s_2 createTypeInfo(String str, String str2) {
        // Builds an s_2 bound to ContactEntry.class with the two given strings and a trailing 0.
        s_2 propertyReference = new s_2(ContactEntry.class, str, str2, 0);
        z_2.a.getClass();
        return propertyReference;
    }

    public static final Modifier withFocusProperties(Modifier modifier2) {
        Intrinsics.checkNotNullParameter(modifier2, "<this>");
        return r1.e_2.a(modifier2, w1_2.a_5, new j2_2());
    }

    public static final Modifier withFixedSize(Modifier modifier2, float width, boolean enforceIncoming) {
        Intrinsics.checkNotNullParameter(modifier2, "<this>");
        w1_2$a inspectorInfo = w1_2.a_5;
        // Appends a t0.k_2 carrying width and enforceIncoming through Modifier.I.
        return modifier2.I(new t0.k_2(width, enforceIncoming));
    }

    public static final Modifier withAspectRatio(Modifier modifier2, float aspectRatio) {
        Intrinsics.checkNotNullParameter(modifier2, "<this>");
        w1_2$a inspectorInfo = w1_2.a_5;
        // Appends an h_2 carrying aspectRatio through Modifier.I.
        return modifier2.I(new h_2(aspectRatio));
    }

    public static final Modifier onFocusChanged(Modifier modifier2, l_2 function1) {
        Intrinsics.checkNotNullParameter(modifier2, "<this>");
        Intrinsics.checkNotNullParameter(function1, "onFocusEvent");
        w1_2$a inspectorInfo = w1_2.a_5;
        // The same callback is passed as all three constructor arguments of the element.
        return modifier2.I(new FocusEventModifierKt$onFocusEvent$$inlined$modifierElementOf$2(function1, function1, function1));
    }

    public static final Modifier withFocusRequesterState(Modifier modifier2) {
        Intrinsics.checkNotNullParameter(modifier2, "<this>");
        return r1.e_2.a(modifier2, w1_2.a_5, new k2_2());
    }

    public static Drawable loadDrawable(Context context, int i) {
        return b1_2.c().e(context, i);
    }

    public static final t_2 solidBorderStroke(float width, long color) {
        // The color is wrapped in a q0_2 before it is paired with width.
        return new t_2(width, new q0_2(color));
    }

    public static final w1.b_2 createCanvasDrawer(w1.d_2 contentDrawScope) {
        Canvas canvas = w1.c_2.a;
        w1.b_2 drawParams = new w1.b_2();
        // Each call creates a new Canvas around w1.e_2.a(contentDrawScope) and stores it in the
        // result's a field.
        Canvas canvas2 = new Canvas(w1.e_2.a(contentDrawScope));
        drawParams.a = canvas2;
        return drawParams;
    }

    // Clamps both ends of a packed range into [0, i]; returns the input unchanged when already inside.
    public static final long clampRange(int i, long j) {
        int i2 = y_2.c;
        // Example: bound 5 with the range (2, 9) clamps to (2, 5), which is repacked through
        // packRange, while (2, 4) returns j itself. A negative bound makes coerceIn throw
        // IllegalArgumentException.
        int clampedStart = kotlin.ranges.RangesKt.coerceIn((int) (j >> 32), 0, i);
        int clampedEnd = kotlin.ranges.RangesKt.coerceIn(y_2.c(j), 0, i);
        return (clampedStart == ((int) (j >> 32)) && clampedEnd == y_2.c(j)) ? j : packRange(clampedStart, clampedEnd);
    }

    public static final String navigationIconDescription(int i, Composer composer) {
        // composer.e here and composer.I before the return bracket the whole body, so an early
        // return placed between them would skip the closing call.
        composer.e(-726638443);
        c0_2$b localKey = c0_2.a_5;
        composer.f(androidx.compose.ui.platform.h0_2.a_5);
        Resources resources = ((Context) composer.f(androidx.compose.ui.platform.h0_2.b_5)).getResources();
        // Codes 0 to 6 each select one string resource from the Context read through composer.f,
        // and any other code leaves "". The ifs are independent, but at most one of them can
        // match.
        String str = i == 0 ? resources.getString(R.string.navigation_menu) : "";
        if (i == 1) {
            str = resources.getString(R.string.close_drawer);
        }
        if (i == 2) {
            str = resources.getString(R.string.close_sheet);
        }
        if (i == 3) {
            str = resources.getString(R.string.default_error_message);
        }
        if (i == 4) {
            str = resources.getString(R.string.dropdown_menu);
        }
        if (i == 5) {
            str = resources.getString(R.string.range_start);
        }
        if (i == 6) {
            str = resources.getString(R.string.range_end);
        }
        composer.I();
        return str;
    }
}
