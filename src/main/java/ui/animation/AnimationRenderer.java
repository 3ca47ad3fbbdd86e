/*
 * Provides composable entry points that render an animation composition, plus several small
 * interface implementations. renderAnimation fills in defaulted arguments, builds an animation
 * state and remembers a progress reader over it. It then hands everything to renderProgress, which
 * either draws the composition on a canvas or emits an empty box. Both functions open a restart
 * group. When the composer returns a scope, they register a restart object holding the resolved
 * arguments so recomposition can run them again. The other static members hold color white points,
 * an attribute id table, and helpers for descriptors and saved list state.
 */
package ui.animation;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Log;

import com.evraro.ft.R;
import com.google.android.gms.internal.measurement.a9_2;

import androidx.compose.runtime.ComposeRuntime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScope;

import h80.AnimatedDrawable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import background.StateFactory;

import l80.ClipRange;
import l80.DrawAnimation;
import l80.DrawRestart;
import l80.PropertyOverrides;

import nj0.ObjectConstructor;

import o1.Saver;

import q0.Canvases;

import qe0.MeasurementFlags;
import qe0.ValueSupplier;

import r1.Modifier;

import s80.ValueParser;

import layout2.SizeModifiers;

import tn0.InlineDescriptor;
import tn0.InlineGeneratedSerializer;

import u0.ListState;
import u0.ListStateInitializer;

import u80.DisplayUtils;

import unnamed.Saveables;

import x1.WhitePoint;

/**
 * The class has no instance fields, so every interface method behaves the same on any instance.
 * Each callback delegates, returns a new object or does nothing.
 */
public final class AnimationRenderer implements eb0.ContextHook, we0.Continuation, ObjectConstructor, ValueSupplier,
        ValueParser {
    /**
     * Single-entry table, filled once during class initialization and never written again by the
     * code here.
     */
    public static final String[] STRINGS = new String[1];
    public static final int[] RECYCLER_VIEW_ATTRS;
    public static final AnimationRenderer DEFAULT_INSTANCE;
    public static final AnimationRenderer ALTERNATE_INSTANCE;
    public static final WhitePoint ILLUMINANT_C;
    public static final WhitePoint D50;
    public static final WhitePoint D60;
    public static final WhitePoint D65;
    public static final float[] D50_XYZ;

    static {
        STRINGS[0] = "\ufffb\uff93\uff96\uff91\u0145\ufff7\uff8f\uff8d\uff90\u0158\uff96\uff9b\uff9a\uff8d\ufffe\uffc0\uffcf\uff8a\uff8b\uff92\u0171\uff92\uff9a\uff9b\uff96\uff8a\uff92\uffc2\uff90\uff8d\uff98\uff9e\uff91\uff96\uff9c\uffa0\uff8c\uff90\uff9c\uff96\uff9e\uff93\uffd9\uff8a\uff8b\uff92\uffa0\uff8c\uff90\uff8a\uff8d\uff9c\uff9a\uffc2\uff9d\uff9a\uff8d\uff9a\uff9e\uff93\uffd9\uff98\uff90\uffc2\uffce\uffe7\uff9e\uff8b\uffc2\u011f\uffcf\uffce\uffcf\uff93\uffcc\uff9e\uffc9\uffbb\uffd9\uff9c\uff8b\uffc2\uffad\uff9a\uff9c\uff9a\uff96\uff89\uff9a\uff8d";

        // Order matters: reading styled attributes with this array yields values at the same index
        // positions, so orientation is index 0 and stackFromEnd is index 11.
        RECYCLER_VIEW_ATTRS = new int[]{
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        };
        // Two distinct instances of a class without state, so they act the same for every method
        // shown.
        DEFAULT_INSTANCE = new AnimationRenderer();
        ALTERNATE_INSTANCE = new AnimationRenderer();
        // CIE 1931 xy chromaticity coordinates of the standard white points for illuminants C,
        // D50, D60 and D65.
        ILLUMINANT_C = new WhitePoint(0.31006F, 0.31616F);
        D50 = new WhitePoint(0.34567F, 0.3585F);
        D60 = new WhitePoint(0.32168F, 0.33767F);
        D65 = new WhitePoint(0.31271F, 0.32902F);
        // XYZ tristimulus values of the D50 white, scaled so that Y equals 1.0.
        D50_XYZ = new float[]{0.964212F, 1.0F, 0.825188F};
    }

    /**
     * Pairs the given name with the serializer wrapped in an inline serializer; each call creates
     * a new pair.
     */
    public static final InlineDescriptor inlineDescriptor(String name, serializers.Serializer serializer) {
        return new InlineDescriptor(name, new InlineGeneratedSerializer(serializer));
    }

    /**
     * Opens a restart group and replaces each argument flagged in defaults with its default value.
     * It then derives the animation state and delegates drawing to renderProgress. Bit 0x1 is
     * never tested, so composition always comes from the caller. Example: defaults 0x60 sets speed
     * to 1.0 and repeatCount to 1, and leaves every other argument as passed.
     */
    public static final void renderAnimation(h80.Composition composition, Modifier modifier, boolean playing,
            boolean restartOnPlay, ClipRange clip, float speed, int repeatCount, boolean outlineMasks,
            boolean layerOpacity, boolean mergePaths, int renderMode, boolean reverseOnRepeat,
            boolean keepImageBounds, PropertyOverrides properties, r1.Alignment alignment, ui.subcompose.ContentScale scale,
            boolean clipToBounds, Map fonts, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = composer.startRestartGroup(185154698);
        // Each bit of the defaults mask selects the default value of one argument.
        Modifier resolvedModifier;
        if ((defaults & 2) != 0) {
            resolvedModifier = Modifier.Companion.INSTANCE;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            playing = true;
        }
        if ((defaults & 8) != 0) {
            restartOnPlay = true;
        }
        ClipRange resolvedClip;
        if ((defaults & 0x10) != 0) {
            resolvedClip = null;
        } else {
            resolvedClip = clip;
        }
        if ((defaults & 0x20) != 0) {
            speed = 1.0F;
        }
        if ((defaults & 0x40) != 0) {
            repeatCount = 1;
        }
        if ((defaults & 0x80) != 0) {
            outlineMasks = false;
        }
        if ((defaults & 0x100) != 0) {
            layerOpacity = false;
        }
        if ((defaults & 0x200) != 0) {
            mergePaths = false;
        }
        if ((defaults & 0x400) != 0) {
            renderMode = 1;
        }
        if ((defaults & 0x800) != 0) {
            reverseOnRepeat = false;
        }
        if ((defaults & 0x1000) != 0) {
            keepImageBounds = false;
        }
        PropertyOverrides resolvedProperties;
        if ((defaults & 0x2000) != 0) {
            resolvedProperties = null;
        } else {
            resolvedProperties = properties;
        }
        r1.Alignment resolvedAlignment;
        if ((defaults & 0x4000) != 0) {
            resolvedAlignment = r1.Alignment.Companion.DEFAULT;
        } else {
            resolvedAlignment = alignment;
        }
        ui.subcompose.ContentScale resolvedScale;
        if ((0x8000 & defaults) != 0) {
            resolvedScale = ui.subcompose.ContentScale.Companion.DEFAULT;
        } else {
            resolvedScale = scale;
        }
        if ((0x10000 & defaults) != 0) {
            clipToBounds = true;
        }
        Map resolvedFonts;
        if ((0x20000 & defaults) != 0) {
            resolvedFonts = null;
        } else {
            resolvedFonts = fonts;
        }
        // Derives the animation state from the composition and the resolved playback arguments;
        // the progress supplier below reads from it.
        l80.AnimationState animationState = kronos.AnimationStates.animate(composition, playing, restartOnPlay,
                reverseOnRepeat, resolvedClip, speed, repeatCount, composerImpl, 896);
        // The progress reader is cached in the next slot. It is rebuilt only when animationState
        // differs from the last composition or the slot is still empty, so a stable state keeps
        // the same reader across recompositions.
        composerImpl.startReplaceableGroup(-3686930);
        boolean stateChanged = composerImpl.changed(animationState);
        Object remembered = composerImpl.nextSlot();
        if (stateChanged || remembered == Composer.Companion.EMPTY) {
            remembered = new l80.ProgressReader(animationState);
            composerImpl.updateValue(remembered);
        }
        composerImpl.end(false);
        app.functions.Function0 progress = (app.functions.Function0) remembered;
        // Re-packs the change flags for the inner call's parameter positions.
        int shifted = changed >> 12;
        int shiftedLeft = changed1 << 15;
        int shiftedRight = changed1 >> 15;
        // The final argument is 0 because every defaulted value was already resolved above, so
        // renderProgress applies none of its own defaults.
        renderProgress(composition, progress, resolvedModifier, outlineMasks, layerOpacity, mergePaths, renderMode,
                keepImageBounds, resolvedProperties, resolvedAlignment, resolvedScale, clipToBounds, resolvedFonts,
                composerImpl,
                changed << 3 & 0x380 | 0x8000008 | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000
                | changed1 << 18 & 0x380000 | 0x1c00000 & shiftedLeft | shiftedLeft & 0x70000000,
                shiftedRight & 0x70 | (shiftedRight & 0xe | 0x200), 0);
        // The restart keeps the resolved values together with the original masks, so a
        // recomposition re-enters with the same inputs. With a null scope, no restart is
        // registered.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new l80.RenderRestart(composition, resolvedModifier, playing, restartOnPlay,
                    resolvedClip, speed, repeatCount, outlineMasks, layerOpacity, mergePaths, renderMode,
                    reverseOnRepeat, keepImageBounds, resolvedProperties, resolvedAlignment, resolvedScale,
                    clipToBounds, resolvedFonts, changed, changed1, defaults);
        }
    }

    /**
     * Draws the composition at the position supplied by progress, or emits an empty box when
     * composition is null or its duration is zero. Bits 0x1 and 0x2 of defaults are never tested,
     * so composition and progress are always taken as passed. Bit 0x4 selects the default modifier
     * and 0x1000 a null fonts map.
     */
    public static final void renderProgress(h80.Composition composition, app.functions.Function0 progress, Modifier modifier,
            boolean outlineMasks, boolean layerOpacity, boolean mergePaths, int renderMode, boolean keepImageBounds,
            PropertyOverrides properties, r1.Alignment alignment, ui.subcompose.ContentScale scale, boolean clipToBounds,
            Map fonts, Composer composer, int changed, int changed1, int defaults) {
        // Throws at once when progress is null, before any group is opened, so no start call is
        // left without its end.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progress, "progress");
        ComposerImpl composerImpl = composer.startRestartGroup(185150686);
        Modifier resolvedModifier;
        if ((defaults & 4) != 0) {
            resolvedModifier = Modifier.Companion.INSTANCE;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 8) != 0) {
            outlineMasks = false;
        }
        if ((defaults & 0x10) != 0) {
            layerOpacity = false;
        }
        if ((defaults & 0x20) != 0) {
            mergePaths = false;
        }
        int durationFlag = 1;
        if ((defaults & 0x40) != 0) {
            renderMode = 1;
        }
        if ((defaults & 0x80) != 0) {
            keepImageBounds = false;
        }
        PropertyOverrides resolvedProperties;
        if ((defaults & 0x100) != 0) {
            resolvedProperties = null;
        } else {
            resolvedProperties = properties;
        }
        r1.Alignment resolvedAlignment;
        if ((defaults & 0x200) != 0) {
            resolvedAlignment = r1.Alignment.Companion.DEFAULT;
        } else {
            resolvedAlignment = alignment;
        }
        ui.subcompose.ContentScale resolvedScale;
        if ((defaults & 0x400) != 0) {
            resolvedScale = ui.subcompose.ContentScale.Companion.DEFAULT;
        } else {
            resolvedScale = scale;
        }
        if ((defaults & 0x800) != 0) {
            clipToBounds = true;
        }
        Map resolvedFonts;
        if ((defaults & 0x1000) != 0) {
            resolvedFonts = null;
        } else {
            resolvedFonts = fonts;
        }
        // The three slots below are read strictly in order and have no keys, so each object is
        // created on the first composition only and reused afterwards. Reordering or conditionally
        // skipping one block would hand a slot holding another type to the next cast.
        composerImpl.startReplaceableGroup(-3687241);
        Object rememberedDrawable = composerImpl.nextSlot();
        Composer.Companion.Empty empty = Composer.Companion.EMPTY;
        if (rememberedDrawable == empty) {
            rememberedDrawable = new AnimatedDrawable();
            composerImpl.updateValue(rememberedDrawable);
        }
        composerImpl.end(false);
        AnimatedDrawable drawable = (AnimatedDrawable) rememberedDrawable;
        composerImpl.startReplaceableGroup(-3687241);
        Object rememberedMatrix = composerImpl.nextSlot();
        if (rememberedMatrix == empty) {
            rememberedMatrix = new Matrix();
            composerImpl.updateValue(rememberedMatrix);
        }
        composerImpl.end(false);
        Matrix matrix = (Matrix) rememberedMatrix;
        composerImpl.startReplaceableGroup(-3687241);
        Object rememberedState = composerImpl.nextSlot();
        if (rememberedState == empty) {
            // Mutable state starting at null; it is passed to the drawer, which receives the same
            // instance on every recomposition.
            rememberedState = StateFactory.mutableStateOf(null);
            composerImpl.updateValue(rememberedState);
        }
        composerImpl.end(false);
        MutableState state = (MutableState) rememberedState;
        // This group is closed in both branches before any content is emitted, which keeps the
        // start and end calls balanced.
        composerImpl.startReplaceableGroup(185151463);
        // Draws only when a composition with a non-zero duration is present.
        if (composition != null && (composition.getDuration() != 0.0F ? 0 : durationFlag) == 0) {
            composerImpl.end(false);
            // The canvas size divides the composition bounds by density. For example, a width of
            // 300 at density 2.0 gives 150.
            float density = DisplayUtils.density();
            DrawAnimation drawer;
            Canvases.canvas(SizeModifiers.size(resolvedModifier, composition.bounds.width() / density,
                    composition.bounds.height() / density),
                    drawer = new DrawAnimation(composition, resolvedScale, resolvedAlignment, matrix, drawable,
                            mergePaths, renderMode, resolvedFonts, resolvedProperties, outlineMasks, layerOpacity,
                            keepImageBounds, clipToBounds, progress, state), composerImpl, 0);
            // The drawing branch returns after registering its own restart, so the empty-box
            // restart below is never set in the same call.
            RecomposeScope scope = composerImpl.endRestartGroup();
            if (scope != null) {
                scope.updateBlock = new DrawRestart(composition, progress, resolvedModifier, outlineMasks,
                        layerOpacity, mergePaths, renderMode, keepImageBounds, resolvedProperties, resolvedAlignment,
                        resolvedScale, clipToBounds, resolvedFonts, changed, changed1, defaults);
            }
            return;
        }
        composerImpl.end(false);
        // Emits a box that only applies the modifier. The modifier's change bits are taken from
        // changed shifted down by 6 and masked with 0xe.
        layout2.Boxes.box(resolvedModifier, composerImpl, changed >> 6 & 0xe);
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            l80.EmptyRestart emptyRestart;
            scope.updateBlock = emptyRestart = new l80.EmptyRestart(composition, progress, resolvedModifier,
                    outlineMasks, layerOpacity, mergePaths, renderMode, keepImageBounds, resolvedProperties,
                    resolvedAlignment, resolvedScale, clipToBounds, resolvedFonts, changed, changed1, defaults);
        }
    }

    /**
     * Returns list state restored through the saver; setting defaults bit 0x1 forces index to 0.
     * The initializer is keyed on index and a fixed offset of 0, so a changed index builds a new
     * one: moving from index 3 to 5 creates a second initializer.
     */
    public static final ListState rememberListState(int index, Composer composer, int defaults) {
        composer.startReplaceableGroup(1470655220);
        if ((defaults & 1) != 0) {
            index = 0;
        }
        ComposeRuntime.Marker marker = ComposeRuntime.MARKER;
        Object[] inputs = new Object[0];
        Saver saver = ListState.SAVER;
        Integer boxedIndex = index;
        Integer boxedOffset = 0;
        composer.startReplaceableGroup(511388516);
        boolean inputsChanged = composer.changed(boxedIndex) | composer.changed(boxedOffset);
        Object remembered = composer.rememberedValue();
        if (inputsChanged || remembered == Composer.Companion.EMPTY) {
            remembered = new ListStateInitializer(index, 0);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // Passes no key inputs, so only the saver and the remembered initializer decide the state
        // returned.
        ListState listState = (ListState) Saveables.rememberSaveable(inputs, saver, null,
                (app.functions.Function0) remembered, composer, 4);
        composer.endReplaceableGroup();
        return listState;
    }

    @Override
    public Object get() {
        List flags = MeasurementFlags.ALL;
        return a9_2.x.a().G();
    }

    /**
     * Neither attach nor detach does anything, so this hook keeps no reference to the context.
     */
    @Override
    public void attach(Context context) {}

    /**
     * Delegates to the shared value reader with scale passed through; parse errors propagate to
     * the caller.
     */
    @Override
    public Object parse(t80.JsonReader reader, float scale) throws t80.JsonParseException {
        return s80.JsonValues.read(reader, scale);
    }

    @Override
    public void detach(Context context) {}

    /**
     * Returns a new sorted concurrent map on every call, so no two callers share an instance.
     */
    @Override
    public Object construct() {
        return new ConcurrentSkipListMap<>();
    }

    /**
     * Only a failed task is logged, together with its exception; the result is null whether or not
     * the task succeeded.
     */
    @Override
    public Object then(we0.Task task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
