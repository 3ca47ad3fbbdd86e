/*
 * Groups unrelated helpers in one object that also implements z0_2. rememberAnimation resolves
 * default-flagged arguments, validates them, remembers a playing state and passes a key array with
 * a built object to v0_2.g inside nested Compose groups. callUndeliveredElement folds handler
 * failures into one exception, and drawableToBitmap reuses or renders a bitmap. createKronosClock
 * wires one local clock into a cache, a client and a sync service, while createCloseIcon fills
 * closeIcon on its first call and returns the stored value while it stays non-null.
 */
package kronos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.Settings
import androidx.compose.ui.platform.h0_2
import androidx.datastore.preferences.protobuf.h1_2
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.n9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import g1.v0_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.a0_2
import l80.m_2
import l80.n_2
import qe0.b1_2
import qe0.z0_2
import w1.u_2
import coil.decode.DecodeUtils

object KronosHelpers : z0_2 {
    @JvmField
    var iconCache: a2.c_2? = null

    @JvmField
    var closeIcon: a2.c_2? = null

    @JvmField
    val emptyContinuations: Array<Continuation<*>> = arrayOf()

    /**
     * Starts the animation of [composition] and returns its animatable.
     * Each set bit of [defaults] makes the matching argument take its default value.
     */
    @JvmStatic
    fun rememberAnimation(
        composition: h80.b_2?,
        playing: Boolean,
        restartOnPlay: Boolean,
        reverseOnRepeat: Boolean,
        clipSpec: n_2?,
        animationSpeed: Float,
        iterations: Int,
        composer: Composer,
        defaults: Int
    ): l80.b_2 {
        // Opens the outer group closed just before the return; the nested groups below must each
        // be ended in this order so the slot layout matches on every recomposition.
        composer.startReplaceableGroup(-180607681)
        // Each bit stands for one argument: with defaults = 0x06, bits 2 and 4 replace playing and
        // restartOnPlay with true while the rest pass through.
        val isPlaying = if ((defaults and 2) != 0) true else playing
        val atEnd = if ((defaults and 4) != 0) true else restartOnPlay
        val reverse = if ((defaults and 8) != 0) false else reverseOnRepeat
        val clip = if ((defaults and 0x10) != 0) null else clipSpec
        val speed = if ((defaults and 0x20) != 0) 1.0f else animationSpeed
        val iterationCount = if ((defaults and 0x40) != 0) 1 else iterations
        // cancellationBehavior has no parameter: it is m_2.Immediately when bit 0x80 is set and
        // null otherwise.
        val cancellationBehavior: m_2? = if ((defaults and 0x80) != 0) m_2.Immediately else null
        // The checks run on the resolved values, so iterations = 0 with bit 0x40 set passes as 1,
        // while a NaN or infinite speed throws IllegalArgumentException.
        require(iterationCount > 0) { "Iterations must be a positive number ($iterationCount)." }
        require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }
        // This object is both returned to the caller and passed into obj below, so the caller and
        // obj share it.
        val interactionSource: l80.b_2 = c4.f_2.q(composer)

        // Remembers the playing state across recompositions
        composer.startReplaceableGroup(-3687241)
        // On first composition the slot holds Composer.Empty, so a state is created from isPlaying
        // and stored; later recompositions get that same object back, and a new playing value does
        // not replace it.
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = js.c_2.z(isPlaying)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val playingState = remembered as MutableState<Boolean>

        composer.startReplaceableGroup(-180606834)
        val context = composer.consume(h0_2.b_5) as Context
        val threadLocal = u80.g.a
        // The speed is scaled by the system animator duration setting
        val multiplatorAnimationSpeed = speed / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
        composer.endReplaceableGroup()
        // atEnd, reverse and playingState are passed inside obj but are not among these keys.
        val keys = arrayOf<Any?>(
            composition,
            isPlaying,
            clip,
            multiplatorAnimationSpeed,
            iterationCount
        )
        val obj = l80.a_2(
            isPlaying,
            atEnd,
            interactionSource,
            composition,
            iterationCount,
            reverse,
            multiplatorAnimationSpeed,
            clip,
            cancellationBehavior,
            false,
            playingState,
            null
        )
        v0_2.g(keys, obj, composer)
        composer.endReplaceableGroup()
        return interactionSource
    }

    /**
     * Threads one exception through repeated calls: success returns the incoming exception
     * unchanged, and a throwable either starts a new a0_2 or is suppressed into the existing one;
     * starting from null, two failing calls yield one a0_2 caused by the first throwable and
     * suppressing the second.
     */
    @JvmStatic
    fun callUndeliveredElement(
        element: (Any?) -> Unit,
        msg: Any?,
        undeliveredElementException: a0_2?
    ): a0_2? {
        return try {
            element.invoke(msg)
            undeliveredElementException
        } catch (t: Throwable) {
            if (undeliveredElementException == null || undeliveredElementException.cause === t) {
                a0_2(
                    "Exception in undelivered element handler for $msg",
                    t
                )
            } else {
                undeliveredElementException.addSuppressed(t)
                undeliveredElementException
            }
        }
    }

    /**
     * Returns the drawable's own bitmap when it can be reused, otherwise draws the drawable into a
     * new bitmap whose size is the measured size scaled by a multiplier from
     * DecodeUtils.computeSizeMultiplier.
     */
    @JvmStatic
    fun drawableToBitmap(
        drawable: Drawable,
        inputBitmapConfig: Bitmap.Config?,
        sizeResolver: c80.e_2,
        scale: Int,
        allowInexactSize: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A null or HARDWARE request is compared as ARGB_8888, the same config used for a
            // newly drawn bitmap below, so a reused bitmap has the config a new one would get.
            val config = if (inputBitmapConfig != null && inputBitmapConfig != Bitmap.Config.HARDWARE) {
                inputBitmapConfig
            } else {
                Bitmap.Config.ARGB_8888
            }
            // The bitmap is reused when its config matches and no scaling is needed
            if (bitmap.config == config &&
                (allowInexactSize || DecodeUtils.computeSizeMultiplier(
                    bitmap.width,
                    bitmap.height,
                    if (h1_2.q(sizeResolver)) bitmap.width else g80.c_2.d(sizeResolver.a, scale),
                    if (h1_2.q(sizeResolver)) bitmap.height else g80.c_2.d(sizeResolver.b, scale),
                    scale
                ) == 1.0)
            ) {
                // Reached when the configs match and either allowInexactSize is true or the
                // multiplier is exactly 1.0.
                return bitmap
            }
        }
        val result = drawable.mutate()
        val validConfigs = g80.c_2.a

        // A BitmapDrawable is measured by its bitmap, others by intrinsic size; a non-positive
        // result, such as -1 for a drawable without an intrinsic width, becomes 512.
        var width = (result as? BitmapDrawable)?.bitmap?.width ?: result.intrinsicWidth
        if (width <= 0) {
            width = 512
        }

        var height = (result as? BitmapDrawable)?.bitmap?.height ?: result.intrinsicHeight
        if (height <= 0) {
            height = 512
        }

        val s: Double = DecodeUtils.computeSizeMultiplier(
            width,
            height,
            if (h1_2.q(sizeResolver)) width else g80.c_2.d(sizeResolver.a, scale),
            if (h1_2.q(sizeResolver)) height else g80.c_2.d(sizeResolver.b, scale),
            scale
        )

        // For a 100 by 50 drawable and s = 2.0, the products handed to yi0.b_2.t are 200.0 and
        // 100.0.
        val num5: Int = yi0.b_2.t(width * s)
        val num6: Int = yi0.b_2.t(s * height)
        val bitmap3 = Bitmap.createBitmap(
            num5,
            num6,
            if (inputBitmapConfig == null || inputBitmapConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else inputBitmapConfig
        )
        // The bounds are saved, set to cover the new bitmap while drawing, then restored, so the
        // caller's drawable keeps its original bounds.
        val bounds = result.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        result.setBounds(0, 0, num5, num6)
        result.draw(Canvas(bitmap3))
        result.setBounds(left, top, right, bottom)
        return bitmap3
    }

    /**
     * Builds a clock synced over NTP.
     * Each set bit of [defaults] makes the matching argument take its default value.
     */
    @JvmStatic
    fun createKronosClock(
        context: Context,
        syncListener: ns.a_2?,
        ntpHosts: List<String>,
        timeoutMs: Long,
        queryIntervalMs: Long,
        defaults: Int
    ): dk0.a_2 {
        // Bits 2, 4, 0x10 and 0x20 replace the listener with null and the hosts, timeout and query
        // interval with ck0.c_2 values.
        val listener = if ((defaults and 2) != 0) null else syncListener
        val hosts = if ((defaults and 4) != 0) ck0.c_2.a else ntpHosts
        // requestTimeoutMs and maxResponseTimeMs have no parameter: each is a ck0.c_2 value when
        // its bit, 8 or 0x40, is set and 0L otherwise.
        val requestTimeoutMs = if ((defaults and 8) != 0) ck0.c_2.d else 0L
        val timeout = if ((defaults and 0x10) != 0) ck0.c_2.c else timeoutMs
        val queryInterval = if ((defaults and 0x20) != 0) ck0.c_2.b else queryIntervalMs
        val maxResponseTimeMs = if ((defaults and 0x40) != 0) ck0.c_2.e else 0L
        val kronosClockImpl = ch0.b_2()
        // The file name is fixed, so every clock built here shares one preferences file.
        val sharedPreferences = context.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
        val responseCache = dk0.b_2(sharedPreferences)
        // A local clock that already implements KronosClock is rejected with
        // IllegalArgumentException before the client and sync service are built from it.
        if ((kronosClockImpl as Any) is KronosClock) {
            throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
        }
        val resolver = d3.f_2()
        val factory = h1_2()
        val sntpClient = ek0.c_2(kronosClockImpl, resolver, factory)
        val sntpResponseCache = ek0.e_2(responseCache, kronosClockImpl)
        val sntpSyncService = ek0.g(
            sntpClient,
            kronosClockImpl,
            sntpResponseCache,
            listener,
            hosts,
            requestTimeoutMs,
            timeout,
            queryInterval,
            maxResponseTimeMs
        )
        return dk0.a_2(sntpSyncService, kronosClockImpl)
    }

    @JvmStatic
    fun intsEqual(first: Int, second: Int): Boolean {
        return first == second
    }

    @JvmStatic
    fun createCloseIcon(): a2.c_2 {
        val cache = closeIcon
        if (cache != null) {
            return cache
        }
        val tempClose = a2.c_2.a_2("Rounded.Close")
        val defaultFillType = a2.n_2.a
        val fill = w1.q0_2(u_2.b)
        val obj = a2.d_2()
        obj.h(18.3f, 5.71f)
        obj.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
        obj.f(12f, 10.59f)
        obj.f(7.11f, 5.7f)
        obj.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
        obj.d(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
        obj.f(10.59f, 12f)
        obj.f(5.7f, 16.89f)
        obj.d(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
        obj.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0f)
        obj.f(12f, 13.41f)
        obj.g(4.89f, 4.89f)
        obj.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0f)
        obj.d(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
        obj.f(13.41f, 12f)
        obj.g(4.89f, -4.89f)
        obj.d(0.38f, -0.38f, 0.38f, -1.02f, 0f, -1.4f)
        obj.b()
        a2.c_2.a_2.c(tempClose, obj.a, fill)
        val built = tempClose.d()
        // Storing the built icon lets later calls skip the path construction above.
        closeIcon = built
        return built
    }

    /**
     * Casts m9_2.x.w.a() to n9_2 and returns its b(); a value of another type throws
     * ClassCastException.
     */
    override fun a(): Any? {
        val values = b1_2.a_5
        return (m9_2.x.w.a() as n9_2).b()
    }
}
