/*
 * Collects stateless helpers used across the app: trace section wrappers, AVC and HEVC codec
 * string builders, an MP4 header sniffer, analytics parameter lists, packed text-unit values,
 * argument and state checks, layout and rounded-rect utilities, a list joiner, drawable-to-bitmap
 * conversion and multi-paragraph painting. The only shared state is static final data, such as the
 * brand table that isSupportedMp4 scans and the labels that hevcCodecString indexes. An instance
 * also serves three interfaces: it turns an AES-CMAC key serialization into a key object, scales
 * floats read from JSON and supplies a flag value. beginTrace and endTrace must be called in
 * matched pairs.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Trace;

import androidx.compose.ui.platform.u1_2;
import androidx.compose.ui.platform.w1_2;

import com.evraro.ft.R;
import com.google.android.gms.internal.firebase_auth_api.a3_2;
import com.google.android.gms.internal.firebase_auth_api.a7_2;
import com.google.android.gms.internal.firebase_auth_api.a9_2;
import com.google.android.gms.internal.firebase_auth_api.b3_2;
import com.google.android.gms.internal.firebase_auth_api.c8_2;
import com.google.android.gms.internal.firebase_auth_api.f8_2;
import com.google.android.gms.internal.firebase_auth_api.g8_2;
import com.google.android.gms.internal.firebase_auth_api.h8_2;
import com.google.android.gms.internal.firebase_auth_api.i8_2;
import com.google.android.gms.internal.firebase_auth_api.md_2;
import com.google.android.gms.internal.firebase_auth_api.nc_2;
import com.google.android.gms.internal.firebase_auth_api.r7_2;
import com.google.android.gms.internal.firebase_auth_api.t1_2;
import com.google.android.gms.internal.firebase_auth_api.v7_2;
import com.google.android.gms.internal.measurement.ba_2;
import com.google.android.gms.internal.measurement.ca_2;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.CompletableJob;

import app.analytics.events.AnalyticsMusic;
import app.analytics.events.AnalyticsMusicPostInfo;
import collections.Collections2;
import app.coroutines.ResumableContinuation;
import definitions.Definition;
import definitions.DefinitionBuilder;
import definitions.NamedDefinition;
import drawing.DrawStyle;
import enums.EnumOrdinals;
import extractor.ExtractorInput;
import flags.FlagRegistry;
import flags.FlagSupplier;
import formatting.ItemFormatter;
import frames.FrameAwaiter;
import app.functions.Function1;
import geometry.CornerRadius;
import geometry.RoundRect;
import graphics.Brush;
import graphics.DrawCanvas;
import graphics.Shadow;
import helpers.FloatPacking;
import helpers.Jobs;
import holders.TaggedValue;
import intrinsics.Intrinsics;
import json.JsonReadException;
import json.JsonReader;
import app.node.LayoutNode;
import media.MediaUtil;
import media.ParsableBytes;
import modifier.Modifier;
import paragraphs.MultiParagraph;
import paragraphs.ParagraphInfo;
import parsing.JsonValues;
import parsing.ValueParser;
import semantics.SemanticsElement;
import app.social.FriendUtils;
import textstyle.TextDecoration;
import analytics4.AnalyticsParam;
import units.Density;
import ui.units.TextUnit;
import units.TextUnitPacking;
import upstream.AssetDataSource;
import upstream.ContentDataSource;
import upstream.DataSourceException;
import upstream.FileDataSource;
import upstream.HttpDataSource;
import upstream.RawResourceDataSource;
import app.rum.events.ValidationEnumUtils;
import vectors.MutableVector;
import kotlinx.coroutines.CoroutineScope;

public final class SharedUtils implements a7_2, FlagSupplier, ValueParser {
    public static final a3_2 sParserA = new a3_2();
    public static final b3_2 sParserB = new b3_2();
    /**
     * The class holds no instance state, so INSTANCE, SHARED and DEFAULT behave the same. They are
     * still three distinct objects, and equals is not overridden, so they compare unequal by
     * reference.
     */
    public static final SharedUtils INSTANCE = new SharedUtils();
    public static final String[] ENCODED_STRINGS = {"\u971b\uff9c\uff9e\u23df\ufab8\ucc74\u28a7\u1e3c\ud6f4\ucc73\u28a1\u1e36\ud6a7\ucc21\u28be\u1e36\ud6f3\ucc74\u28b1\u1e36\ud6b2\ucc3b\u28a1\u1e36\ud6f4\ucc73\u28ba\u1e3d\ud6a2\ucc3b\u28b8\u1e36\ud6f3\ucc74\u28a4\u1e3a\ud6a0\ucc3c\u28f3\u1e30\ud6bb\ucc26\u28bc\u1e26\ud6a0\ucc3d\u28bd\u1e36\u973f\uff8b\uff8d\u23d2\ufab7\ucc3f\u28ba\u1e3d\ud6b3\ucc15\u28a3\u1e3a\u9726\uff98\uff9a\u23dd\ufab1\ucc26\u28ba\u1e30\ud691\ucc26\u28a1\u1e3c\ud6a6\ucc19\u28b2\u1e23\ud6a4\ucc31\u28a1\u971b\uff9c\uff9e\u23df\ufab8\ucc74\u28a7\u1e3c\ud6f4\ucc73\u28a1\u1e36\ud6a7\ucc21\u28be\u1e36\ud6f3\ucc74\u28b1\u1e36\ud6b2\ucc3b\u28a1\u1e36\ud6f4\ucc73\u28ba\u1e3d\ud6a2\ucc3b\u28b8\u1e36\ud6f3\ucc74\u28a4\u1e3a\ud6a0\ucc3c\u28f3\u1e30\ud6bb\ucc26\u28bc\u1e26\ud6a0\ucc3d\u28bd\u1e36"};
    /**
     * These four bytes, 0, 0, 0, 1, are the start code that precedes each NAL unit in an Annex B
     * H.264 or H.265 byte stream.
     */
    public static final byte[] NAL_START_CODE = new byte[]{0, 0, 0, 1};

    /**
     * hevcCodecString indexes this array by generalProfileSpace: space 0 adds no letter and spaces
     * 1 to 3 add A to C. Any other value throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] TYPE_LABELS = {"", "A", "B", "C"};

    public static final SharedUtils SHARED = new SharedUtils();
    public static final SharedUtils DEFAULT = new SharedUtils();

    // Attribute ids of a color state list item.
    public static final int[] COLOR_STATE_LIST_ITEM_ATTRS = new int[]{android.R.attr.color, android.R.attr.alpha,
            android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
    // Attribute ids of a downloadable font family.
    public static final int[] FONT_FAMILY_ATTRS = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
    // Attribute ids of a font inside a font family.
    public static final int[] FONT_FAMILY_FONT_ATTRS = new int[]{android.R.attr.font, android.R.attr.fontWeight,
            android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font,
            R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    // Attribute ids of a gradient color.
    public static final int[] GRADIENT_COLOR_ATTRS = new int[]{android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
            android.R.attr.endX, android.R.attr.endY};
    // Attribute ids of a gradient color stop.
    public static final int[] GRADIENT_COLOR_ITEM_ATTRS = new int[]{android.R.attr.color, android.R.attr.offset};

    /**
     * Closes the section most recently opened by beginTrace on the same thread. Below API 18,
     * where android.os.Trace is unavailable, both calls skip together, so they stay balanced.
     */
    public static void endTrace() {
        if (MediaUtil.SDK_INT >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Must be matched by an endTrace on the same thread, because sections nest and close in
     * reverse order.
     */
    public static void beginTrace(String sectionName) {
        if (MediaUtil.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * The values are printed in the order profile, constraint flags, level, which is not the
     * parameter order.
     */
    public static String avcCodecString(int profileIdc, int levelIdc,
                                        int constraintsFlags) {
        // Each value is printed as at least two hex digits. Example: (100, 40, 0) gives
        // "avc1.640028". Values above 255 print more digits.
        return String.format("avc1.%02X%02X%02X", profileIdc, constraintsFlags, levelIdc);
    }

    public static String hevcCodecString(
            int generalProfileSpace,
            int generalProfileIdc,
            int generalProfileCompatibilityFlags,
            int generalLevelIdc,
            boolean constraintSet,
            int[] constraintBytes) {

        // Builds the fixed part: profile-space letter, profile idc, compatibility flags in hex,
        // then 'H' when constraintSet is true or 'L' otherwise, followed by the level. Example:
        // space 0, idc 1, flags 6, level 93 and constraintSet true give "hvc1.1.6.H93".
        StringBuilder codecString = new StringBuilder(MediaUtil.formatInvariant("hvc1.%s%d.%X.%c%d",
                TYPE_LABELS[generalProfileSpace], generalProfileIdc,
                generalProfileCompatibilityFlags, constraintSet ? 'H' : 'L', generalLevelIdc));
        // Trailing zero bytes are left out.
        int lastByte = constraintBytes.length;
        // Example: constraint bytes {0x90, 0, 0, 0, 0, 0} stop at lastByte 1, so only ".90" is
        // appended, giving "hvc1.1.6.H93.90". An all-zero or empty array appends nothing.
        while (lastByte > 0 && constraintBytes[lastByte - 1] == 0) {
            lastByte--;
        }
        for (int i = 0; i < lastByte; i++) {
            codecString.append(String.format(".%02X", constraintBytes[i]));
        }
        return codecString.toString();

    }

    // Brands accepted in an ftyp atom.
    public static final int[] BOX_TYPES = new int[]{
            1769172845, // isom
            1769172786, // iso2
            1769172787, // iso3
            1769172788, // iso4
            1769172789, // iso5
            1769172790, // iso6
            1769172793, // iso9
            1635148593, // avc1
            1752589105, // hvc1
            1751479857, // hev1
            1635135537, // av01
            1836069937, // mp41
            1836069938, // mp42
            862401121, // 3g2a
            862401122, // 3g2b
            862417462, // 3gr6
            862417718, // 3gs6
            862414134, // 3ge6
            862414646, // 3gg6
            1295275552, // M4V
            1295270176, // M4A
            1714714144, // f4v
            1801741417, // kddi
            1295275600, // M4VP
            1903435808, // qt
            1297305174, // MSNV
            1684175153, // dby1
            1769172332, // isml
            1885955686, // piff
    };

    /**
     * Peeks the atoms at the start of the input and returns whether it has a supported ftyp brand
     * and is fragmented exactly when {@code fragmented} is set.
     */
    public static boolean isSupportedMp4(ExtractorInput input, boolean fragmented,
            boolean acceptHeic) throws EOFException, InterruptedIOException,
            AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
            HttpDataSource.HttpDataSourceException, DataSourceException,
            FileDataSource.FileDataSourceException, RawResourceDataSource.RawResourceDataSourceException {
        long inputLength = input.getLength();
        // The search is capped at 4096 bytes, or at the whole input when its length is known and
        // smaller. An unknown length (-1) keeps the 4096 cap, and the budget can grow when a moov
        // atom is met.
        int bytesToSearch = (int) (inputLength != -1 && inputLength <= 4096 ? inputLength : 4096);

        ParsableBytes scratch = new ParsableBytes(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented = false;
        while (bytesSearched < bytesToSearch) {
            // Read an atom header.
            int headerSize = 8;
            scratch.reset(headerSize);
            // A false result from the peek ends the scan, and the outcome then depends only on
            // what earlier atoms established.
            if (!input.peekFully(scratch.data, 0, headerSize, true)) {
                break;
            }
            // The size is read as an unsigned 32-bit value, so values above 2^31 stay positive.
            // Sizes 0 and 1 are markers handled next.
            long atomSize = scratch.readUnsignedInt();
            int atomType = scratch.readInt();
            if (atomSize == 1) {
                // The extended atom size is the next 8 bytes.
                input.peekFullyOrThrow(scratch.data, 8, 8);
                headerSize += 8;
                // The extended size was peeked into bytes 8 to 15 of the scratch array, so the
                // read position moves there before the 64-bit read.
                scratch.setPosition(8);
                atomSize = scratch.readUnsignedLongToLong();
            } else if (atomSize == 0) {
                // The atom extends to the end of the stream.
                long endPosition = input.getLength();
                if (endPosition != -1) {
                    // getPeekPosition is already past the header, so adding headerSize back gives
                    // the full atom size. When the length is unknown, atomSize stays 0 and the
                    // size check below returns false.
                    atomSize = endPosition - input.getPeekPosition() + headerSize;
                }
            }
            if (atomSize < headerSize) {
                // The atom is smaller than its own header.
                return false;
            }
            // Only the header counts as searched here; the body is added further down when it is
            // peeked or skipped.
            bytesSearched += headerSize;
            // A moov body is not skipped: continue makes the next pass read its first child
            // header, and the budget grows by the atom size so its children can be inspected.
            // Example: budget 4096, a moov of 10000 bytes and an input length of 8000 give 14096,
            // which is capped to 8000.
            if (atomType == 1836019574) {
                // moov: also search the atoms it contains.
                bytesToSearch += (int) atomSize;
                if (inputLength != -1 && bytesToSearch > inputLength) {
                    // Make sure we don't try to read beyond the end of the stream.
                    bytesToSearch = (int) inputLength;
                }
                continue;
            } else if (atomType == 1836019558 || atomType == 1836475768) {
                // moof or mvex: the file is fragmented.
                isFragmented = true;
                break;
            }
            // The body is examined only when the whole atom lies within the budget; an atom
            // running past it ends the scan. Example: bytesSearched 32, atomSize 5000, header 8
            // and budget 4096: 32 + 4992 is not below 4096, so the loop breaks.
            if ((bytesSearched + atomSize - headerSize) < bytesToSearch) {
                int remainingAtomBytes = (int) (atomSize - headerSize);
                bytesSearched += remainingAtomBytes;
                if (atomType == 1718909296) {
                    // This is the file type declaration atom.
                    if (remainingAtomBytes < 8) {
                        return false;
                    }
                    scratch.reset(remainingAtomBytes);
                    input.peekFullyOrThrow(scratch.data, 0, remainingAtomBytes);
                    // This counts 4-byte words, and any leftover 1 to 3 bytes are ignored. Word 0
                    // is the major brand, word 1 the minor version and the rest are compatible
                    // brands, checked in that order.
                    int remainingBrandBytes = remainingAtomBytes / 4;
                    for (int j = 0; j < remainingBrandBytes; j++) {
                        if (j == 1) {
                            // Skip the minor version field.
                            scratch.skipBytes(4);
                        } else {
                            int brand = scratch.readInt();
                            // Shifting right by 8 keeps the upper three bytes, so any brand whose
                            // first three characters match the 3gp marker is accepted whatever its
                            // last byte. HEIC counts only when acceptHeic is set.
                            boolean isSupportedBrand = (brand >>> 8) == 3368816 /* 3gp */
                                    || (acceptHeic && brand == 1751476579) /* heic */;
                            for (int i = 0; !isSupportedBrand && i < BOX_TYPES.length; i++) {
                                if (BOX_TYPES[i] == brand) {
                                    isSupportedBrand = true;
                                }
                            }
                            if (isSupportedBrand) {
                                foundGoodFileType = true;
                                // This break leaves only the brand loop. The outer scan goes on,
                                // so later moof or mvex atoms can still set isFragmented.
                                break;
                            }
                        }
                    }
                    if (!foundGoodFileType) {
                        // None of the brands is supported.
                        return false;
                    }
                } else if (remainingAtomBytes != 0) {
                    // Skip any remaining bytes of this atom.
                    input.advancePeekPosition(remainingAtomBytes);
                }
            } else {
                break;
            }
        }
        // Both conditions must hold. Example: a supported brand followed by a moov holding mvex
        // gives true only when fragmented is true. If no ftyp atom lies within the budget, the
        // result is always false.
        return foundGoodFileType && fragmented == isFragmented;

    }

    /**
     * Treats the four elements as two pairs and returns the smaller difference, element 2 minus 0
     * or element 3 minus 1. Example: {10, 20, 110, 70} gives min(100, 50) = 50. An array shorter
     * than four throws ArrayIndexOutOfBoundsException.
     */
    public static final int minDimension(int[] $this$minDimension) {
        return Math.min($this$minDimension[2] - $this$minDimension[0], $this$minDimension[3] - $this$minDimension[1]);
    }

    public static final ArrayList toMusicParams(
            AnalyticsMusic $this$toMusicParams) {
        Intrinsics.checkNotNullParameter($this$toMusicParams, "<this>");

        // Slots keep a fixed order: service, type, provider id, universal id, visibility. Slot 3
        // stays null when universalMusicId is null, and the array, nulls included, is handed to
        // Collections2.listOfNotNull.
        AnalyticsParam[] params = new AnalyticsParam[5];
        params[0] = new AnalyticsParam("musicService", $this$toMusicParams.musicService);
        params[1] = new AnalyticsParam("musicType",
                FriendUtils.contentTypeName($this$toMusicParams.type));
        params[2] = new AnalyticsParam("providerMusicId", $this$toMusicParams.providerMusicId);
        String universalMusicId = $this$toMusicParams.universalMusicId;
        params[3] = universalMusicId != null ? new AnalyticsParam("universalMusicId", universalMusicId) : null;
        params[4] = new AnalyticsParam("musicVisibility", ValidationEnumUtils.musicModeName($this$toMusicParams.musicVisibility));
        return Collections2.listOfNotNull(params);

    }

    public static final ArrayList toPhotoParams(AnalyticsMusicPostInfo $this$toPhotoParams) {
        // The keys differ from the field names: postId is reported as photoId and momentId as
        // notificationId. A null momentId leaves slot 2 null.
        AnalyticsParam[] params = new AnalyticsParam[4];
        params[0] = new AnalyticsParam("uid", $this$toPhotoParams.uid);
        params[1] = new AnalyticsParam("photoId", $this$toPhotoParams.postId);
        String momentId = $this$toPhotoParams.momentId;
        params[2] = momentId != null ? new AnalyticsParam("notificationId", momentId) : null;
        params[3] = new AnalyticsParam("mediaType", $this$toPhotoParams.mediaType.value);
        return Collections2.listOfNotNull(params);

    }

    /**
     * Checks the pair in two stages. Example: (0, 3) fails the positivity check; (4, 2) passes it
     * and then fails the ordering check; (2, 2) is accepted.
     */
    public static final void checkLines(int minLines, int maxLines) {
        if (!(minLines > 0 && maxLines > 0)) {
            throw new IllegalArgumentException(("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero").toString());
        }

        if (!(minLines <= maxLines)) {
            StringBuilder message = new StringBuilder();
            message.append("minLines ");
            message.append(minLines);
            message.append(" must be less than or equal to maxLines ");
            message.append(
                    maxLines);
            throw new IllegalArgumentException(message.toString().toString());
        }
    }

    /**
     * Narrows the double to float, then passes 4294967296L as the unit bits, which sets only bit
     * 32. Example: 1.5 has float bits 0x3FC00000, so the result is 0x13FC00000.
     */
    public static final long packFloatToLong(double $this$packFloatToLong) {
        return packFloatBits((float) $this$packFloatToLong, 4294967296L);
    }

    // Puts the float's bits in the low 32 bits, next to the unit bits.
    public static final long packFloatBits(float value, long unitBits) {
        // The mask keeps only the float's 32 bits, so the sign extension of a negative int cannot
        // overwrite the unit bits. Example: -1.0f has bits 0xBF800000, and without the mask the
        // high 32 bits would all become 1.
        long packed = unitBits | Float.floatToIntBits(value) & 4294967295L;
        TextUnit[] unitTypes = TextUnitPacking.UNIT_TYPES;
        return packed;
    }

    /**
     * The int is widened to float, so values above 2^24 are rounded: 16777217 is stored as
     * 16777216.0.
     */
    public static final long packIntToLong(int $this$packIntToLong) {
        return packFloatBits($this$packIntToLong, 4294967296L);
    }

    public static final boolean isUnspecified(long packedValue) {
        TextUnit[] unitTypes = TextUnitPacking.UNIT_TYPES;
        // The mask has no bits in the low 32, so a value counts as unspecified when all of the
        // masked high bits are zero, whatever its float part holds.
        return (packedValue & 1095216660480L) == 0L;
    }

    public static final void checkSameUnitType(long a, long b) {
        // Unspecified values are rejected first, so the unit comparison only sees two specified
        // units. Mixed units then fail with a message that names both.
        if (!(!isUnspecified(a) && !isUnspecified(b))) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.".toString());
        }

        if (!TextUnit.areEqual(TextUnitPacking.unitOf(a), TextUnitPacking.unitOf(b))) {
            throw new IllegalArgumentException(("Cannot perform operation for " + TextUnit.describeUnit(TextUnitPacking.unitOf(a)) + " and " + TextUnit.describeUnit(TextUnitPacking.unitOf(b))).toString());
        }
    }


    public static final Density getDensityState(Context context) {
        // Reads density and fontScale from the context's resources at call time; calling again
        // after a configuration change picks up the new values.
        return new Density(context.getResources().getDisplayMetrics().density, context.getResources().getConfiguration().fontScale);
    }

    public static final String getQuantityString2(Context $this$getQuantityString2, int id, int quantity, Object... formatArgs) {
        Intrinsics.checkNotNullParameter($this$getQuantityString2, "<this>");

        // quantity selects the plural form and formatArgs fills its placeholders. The arguments
        // are copied with Arrays.copyOf before they are passed on.
        String string = $this$getQuantityString2.getResources().getQuantityString(id, quantity, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "resources.getQuantityStr\u2026d, quantity, *formatArgs)");
        return string;
    }

    public static final String formatQuantity(Resources $this$formatQuantity, int id, int quantity, Object... formatArgs) {
        // Only formatArgs is null-checked here; a null receiver fails with NullPointerException at
        // the getQuantityString call.
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        String string = $this$formatQuantity.getQuantityString(id, quantity, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "getQuantityString(id, quantity, *formatArgs)");
        return string;
    }

    public static final Modifier inspectableModifier(Modifier $this$inspectableWrapper, boolean mergeDescendants, Function1 properties) {
        Intrinsics.checkNotNullParameter($this$inspectableWrapper, "<this>");
        Intrinsics.checkNotNullParameter(properties, "properties");

        // Chains a SemanticsElement built from mergeDescendants, properties and w1_2.a_5 onto the
        // modifier through then.
        return $this$inspectableWrapper.then(new SemanticsElement(mergeDescendants, properties, w1_2.a_5));
    }

    public static final Object runOnMainOrDefault(ResumableContinuation $this$runOnMainOrDefault, Function1 block) {
        Object mainOrDefault;

        u1_2.a_2 companion = u1_2.a_2.w;

        // Looks up the element stored under u1_2.a_2.w in the continuation's context. When none is
        // present, block runs through FrameAwaiter.awaitFrame; otherwise the result of K() on that
        // element is returned and block is not used.
        u1_2 main = $this$runOnMainOrDefault.getContext().get(companion);
        if (main == null) {
            mainOrDefault = FrameAwaiter.awaitFrame($this$runOnMainOrDefault, block);
        } else {
            mainOrDefault = main.K();
        }
        return mainOrDefault;

    }

    public static final String toStringWithHash(Object $this$toStringWithHash) {
        Intrinsics.checkNotNullParameter($this$toStringWithHash, "obj");
        // Anonymous classes have an empty simple name, so their full binary name is used instead.
        String canonicalName = $this$toStringWithHash.getClass().isAnonymousClass() ? $this$toStringWithHash.getClass().getName() : $this$toStringWithHash.getClass().getSimpleName();

        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(System.identityHashCode($this$toStringWithHash));
        // %07x pads the identity hash to at least seven hex digits: a class Foo with hash 0x1a2b
        // yields "Foo@0001a2b".
        String format = String.format("%07x", Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return canonicalName + "@" + format;

    }

    public static final CoroutineScope getViewModelScope(androidx.lifecycle.m0_2 $this$viewModelScope) {
        Intrinsics.checkNotNullParameter($this$viewModelScope, "<this>");

        // The scope is cached on the view model under this fixed tag key, so calls after the first
        // return the stored scope.
        CoroutineScope is_fixed = (CoroutineScope) $this$viewModelScope.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (is_fixed != null) {
            return is_fixed;
        }
        CompletableJob supervisorJob = Jobs.createSupervisorJob();
        kotlinx.coroutines.scheduling.c_2 defaultScheduler = kotlinx.coroutines.r0_2.a;
        // The value returned by setTagIfAbsent is what gets returned, not the object built here,
        // so callers share whatever the tag holds.
        Object setTagIfAbsent = $this$viewModelScope.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new androidx.lifecycle.d_2(supervisorJob.h(kotlinx.coroutines.internal.m_2.a.L())));
        Intrinsics.checkNotNullExpressionValue(setTagIfAbsent, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
        return (CoroutineScope) setTagIfAbsent;

    }

    public static final void checkElementIndex(int i, int size) {
        // Valid element indexes run from 0 to size - 1. Example: with size 3, index 3 throws here
        // but passes checkPositionIndex.
        if (!(i >= 0 && i < size)) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + size);
        }
    }

    public static final void checkPositionIndex(int i, int size) {
        // Positions run from 0 to size inclusive, so i == size is accepted.
        if (!(i >= 0 && i <= size)) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + size);
        }
    }

    public static final void checkPositionIndexes(int i, int i2, int size) {
        // Bounds are checked before order, so (-1, 7, 5) throws IndexOutOfBoundsException and (3,
        // 2, 5) throws IllegalArgumentException. An empty range such as (2, 2, 5) passes.
        if (!(i >= 0 && i2 <= size)) {
            throw new IndexOutOfBoundsException("fromIndex: " + i + ", toIndex: " + i2 + ", size: " + size);
        }

        if (!(i <= i2)) {
            throw new IllegalArgumentException(("fromIndex: " + i + " > toIndex: " + i2));
        }
    }

    public static final RoundRect roundedRect(float left, float top, float right, float bottom, long cornerRadius) {
        // The corner radius is repacked from its x and y parts, and the same packed value is given
        // to all four corners.
        long radius = FloatPacking.packFloats(CornerRadius.getX(cornerRadius), CornerRadius.getY(cornerRadius));
        return new RoundRect(left, top, right, bottom, radius, radius, radius, radius);
    }

    public static final boolean isUniform(RoundRect $this$isUniform) {
        Intrinsics.checkNotNullParameter($this$isUniform, "<this>");

        long j = $this$isUniform.topLeft;
        // Uniform here means all eight corner components equal the top-left x. Example: every
        // corner at (8, 8) gives true, while a top-left of (8, 4) gives false at the first
        // comparison.
        return CornerRadius.getX(j) == CornerRadius.getY(j) && CornerRadius.getX(j) == CornerRadius.getX($this$isUniform.topRight) && CornerRadius.getX(j) == CornerRadius.getY($this$isUniform.topRight) && CornerRadius.getX(j) == CornerRadius.getX($this$isUniform.bottomRight) && CornerRadius.getX(j) == CornerRadius.getY($this$isUniform.bottomRight) && CornerRadius.getX(j) == CornerRadius.getX($this$isUniform.bottomLeft) && CornerRadius.getX(j) == CornerRadius.getY($this$isUniform.bottomLeft);

    }

    public static final void syncChildren(LayoutNode $this$syncChildren, MutableVector toReuse, Function1 reuseNode) {
        // Makes toReuse parallel to the node's children: slot i receives reuseNode applied to
        // child i, existing slots are overwritten, missing ones appended and extra ones removed.
        // Example: 3 children and 5 entries overwrite slots 0 to 2 and drop 3 and 4; 3 children
        // and 1 entry overwrite slot 0 and append two.
        MutableVector children = $this$syncChildren.getChildrenVector();
        int i = children.size;
        // A do-while runs its body before testing, so this size check keeps it from reading an
        // empty child array.
        if (i > 0) {
            int i2 = 0;
            Object[] objArr = children.content;

            do {

                Object obj = objArr[i2];

                if (toReuse.size <= i2) {
                    toReuse.add(reuseNode.invoke(obj));
                } else {
                    Object invoke = reuseNode.invoke(obj);
                    Object[] objArr2 = toReuse.content;
                    Object objSet = objArr2[i2];
                    objArr2[i2] = invoke;
                }
                i2++;
            } while (i2 < i);
        }
        // Cuts toReuse back to the child count; when the sizes already match, the removed range is
        // empty.
        toReuse.removeRange($this$syncChildren.getChildren().size(), toReuse.size);

    }

    /**
     * Joins the list's items; each set bit of {@code defaultsMask} replaces the matching
     * argument with its default value.
     */
    public static String joinToString(ArrayList list, String separator, ItemFormatter transform, int defaultsMask) {
        // Bit 1 picks ", " as the separator, 2 an empty prefix, 4 an empty postfix, 8 no item
        // limit (-1), 0x10 "..." as the truncation marker, and 0x20 drops transform. A clear bit
        // leaves prefix, postfix or truncated null and limit 0.
        if ((defaultsMask & 1) != 0) {
            separator = ", ";
        }
        String postfix = "";
        String prefix;
        if ((defaultsMask & 2) != 0) {
            prefix = "";
        } else {
            prefix = null;
        }
        if ((defaultsMask & 4) == 0) {
            postfix = null;
        }
        int index = 0;
        int limit;
        if ((defaultsMask & 8) != 0) {
            limit = -1;
        } else {
            limit = 0;
        }
        String truncated;
        if ((defaultsMask & 0x10) != 0) {
            truncated = "...";
        } else {
            truncated = null;
        }
        if ((defaultsMask & 0x20) != 0) {
            transform = null;
        }
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(truncated, "truncated");
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) prefix);
        int size = list.size();
        int count = 0;
        for (; index < size; index++) {
            Object item = list.get(index);
            count++;
            boolean appendAsText = true;
            if (count > 1) {
                builder.append((CharSequence) separator);
            }
            // With limit 0, the first item already breaks the loop before anything is written.
            // Example: mask 0x37 and [a, b] yield just "...". With limit -1, the loop never
            // breaks.
            if (limit >= 0 && count > limit) {
                break;
            }
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(item));
            } else {
                // A null item keeps appendAsText true, and appending a null CharSequence to a
                // StringBuilder writes "null". A Character is appended as a single char and
                // anything else through String.valueOf. Example: mask 0x3F with ["a", 1, 'c']
                // gives "a, 1, c".
                if (item != null) {
                    appendAsText = item instanceof CharSequence;
                }
                if (appendAsText) {
                    builder.append((CharSequence) item);
                } else if (item instanceof Character) {
                    builder.append(((Character) item).charValue());
                } else {
                    builder.append((CharSequence) String.valueOf(item));
                }
            }
        }
        // Repeats the break condition, so only a loop stopped by the limit appends the marker. An
        // empty list never increments count and yields prefix plus postfix only.
        if (limit >= 0 && count > limit) {
            builder.append((CharSequence) truncated);
        }
        builder.append((CharSequence) postfix);
        String joined = builder.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
        return joined;
    }

    public static final NamedDefinition buildNamedDefinition(String name, Function1 builder) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(builder, "builder");
        DefinitionBuilder definitionBuilder = new DefinitionBuilder();
        // The builder function configures a fresh DefinitionBuilder; its spec is then built once
        // and paired with the name.
        builder.invoke(definitionBuilder);
        Definition definition = definitionBuilder.spec.build();
        return new NamedDefinition(name, definition);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            // When the intrinsic size matches, the drawable's own bitmap object is returned, so
            // changes to the result show in the drawable. Otherwise a filtered, scaled bitmap is
            // created.
            if (intrinsicWidth == bitmapDrawable.getBitmap().getWidth()
                    && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) {
                bitmap = bitmapDrawable.getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(bitmap, width, height, true)");
            }
        } else {
            // Draw at the intrinsic size, then restore the old bounds.
            Rect bounds = drawable.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
            // The bounds are copied into ints because getBounds returns the drawable's own Rect,
            // which setBounds below would change.
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            // A drawable without an intrinsic size reports -1, and createBitmap rejects
            // non-positive sizes with IllegalArgumentException.
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(left, top, right, bottom);
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        }
        return bitmap;
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null". The checkArgument and
            // requireArgument overloads behave alike.
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void requireArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkInRange(int value, int lower, int upper, String valueName) {
        if (value < lower) {
            // Both bounds are inclusive, and Locale.US keeps the digits ASCII. Example: value 11
            // with [0, 10] and name "x" gives "x is out of range of [0, 10] (too high)".
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", valueName,
                    Integer.valueOf(lower), Integer.valueOf(upper)));
        }
        if (value > upper) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", valueName,
                    Integer.valueOf(lower), Integer.valueOf(upper)));
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkIndex(int index, int size) {
        // Accepts the same range as checkElementIndex but throws without a message.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            // Throws NullPointerException, whereas checkStateNotNull throws IllegalStateException
            // for the same null.
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            // The message is passed unchanged, so a null message leaves the exception's message
            // null rather than "null".
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateNotNull(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateNotNull(Object reference, String message) {
        if (reference == null) {
            throw new IllegalStateException(message);
        }
    }

    // Paints each paragraph and moves the canvas down by its height.
    public static final void paintParagraphs(MultiParagraph multiParagraph, DrawCanvas canvas, Brush brush, float alpha,
            Shadow shadow, TextDecoration decoration, DrawStyle drawStyle) {
        ArrayList infoList = multiParagraph.paragraphInfoList;
        int size = infoList.size();
        // Translations accumulate and are not undone, so the canvas ends shifted down by the total
        // height; a caller that keeps drawing should save and restore around this call. Each
        // paragraph is painted at its own top because translate follows paint.
        for (int i = 0; i < size; i++) {
            ParagraphInfo info = (ParagraphInfo) infoList.get(i);
            info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle);
            canvas.translate(0.0F, info.paragraph.getHeight());
        }
    }

    @Override
    public android.support.v4.media.a_2 b(v7_2 serialization) throws GeneralSecurityException {
        r7_2 typeUrlHolder = i8_2.a;
        // This check sits outside the try, so a wrong type URL reaches the caller as
        // IllegalArgumentException, not as GeneralSecurityException.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
        }
        try {
            // Lets the checked parse exception be caught below.
            if (false) {
                throw (t1_2) null;
            }
            a9_2 keyFormat = a9_2.y(serialization.c, com.google.android.gms.internal.firebase_auth_api.a1_2.b);
            if (keyFormat.v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            f8_2 parametersBuilder = new f8_2();
            parametersBuilder.a(keyFormat.A().h());
            parametersBuilder.b(keyFormat.z().v());
            int prefixType = serialization.e;
            // Ordinals 1 to 4 each select one variant; any other ordinal throws with a message
            // built from nc_2.a(prefixType).
            int ordinal = EnumOrdinals.ordinal(prefixType);
            g8_2 variant;
            if (ordinal == 1) {
                variant = g8_2.b;
            } else if (ordinal == 2) {
                variant = g8_2.d;
            } else if (ordinal == 3) {
                variant = g8_2.e;
            } else if (ordinal == 4) {
                variant = g8_2.c;
            } else {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + nc_2.a(prefixType));
            }
            parametersBuilder.c = variant;
            h8_2 parameters = parametersBuilder.c();
            c8_2 keyBuilder = new c8_2();
            keyBuilder.a = parameters;
            byte[] keyBytes = keyFormat.A().z();
            keyBuilder.b = new TaggedValue(15, md_2.a(keyBytes));
            keyBuilder.c = serialization.f;
            return keyBuilder.a();
        } catch (t1_2 | IllegalArgumentException ex) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }

    @Override
    public Object parse(JsonReader value, float it) throws JsonReadException {
        // Scales the float read from JSON by the factor it. Example: 2.5 with it 3.0 returns 7.5,
        // boxed as a Float.
        return Float.valueOf(JsonValues.readFloat(value) * it);
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.FLAGS;
        // Casts the value from ba_2.x.w.a() to ca_2 and returns the result of its a(). Any other
        // runtime type at that point throws ClassCastException.
        return ((ca_2) ba_2.x.w.a()).a();
    }

}
