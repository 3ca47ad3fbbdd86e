/*
 * Collects unrelated helpers in one singleton: a checked MutableSharedFlow factory, uppercase hex
 * encoding, a Compose modifier that draws a dashed border, a millisecond-to-nanosecond animation
 * bridge, and a saveable remembered-state helper. Both composable helpers use the composer's slot
 * API in strict order: each startReplaceableGroup must be matched by an endReplaceableGroup, and
 * each changed() call must happen on every composition. The border modifier keeps a cached draw
 * lambda that is rebuilt only when its keys change. The state helper restores a value through a
 * saver from an o1.k_2 registry and registers it again on every composition.
 */
package unnamed

import android.graphics.DashPathEffect
import android.view.View

import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.platform.w1_2

import c1.b0_2

import com.google.android.gms.internal.measurement.ea_2

import androidx.compose.runtime.Composer
import g1.v0_2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.internal.u_2

import m4.h1_2

import o1.m_2
import o1.o_2
import o1.p_2

import p0.n_2
import p0.p1_2

import qe0.b1_2
import qe0.z0_2


import app.util2.x_2

import geometry.g

import w1.c0_2
import w1.e0_2
import w1.q0_2

import z0.h_2
import androidx.compose.ui.Modifier
import kotlinx.coroutines.channels.BufferOverflow

object ComposeUtils : h1_2, z0_2 {

    val ATTRS_NAME_ID_TAG = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)
    val ATTRS_NAME_TAG = intArrayOf(android.R.attr.name, android.R.attr.tag)
    val NO_VALUE = u_2("NO_VALUE")
    val FLAGS = BooleanArray(3)
    /**
     * Indexed by a nibble value from 0 to 15; toHexString reads this uppercase table.
     */
    val HEX_UPPER_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E','F')
    val HEX_LOWER_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    fun <T> createSharedFlow(replay: Int = 0, extraBufferCapacity: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): MutableSharedFlow<T> {
        require(replay >= 0) { "replay cannot be negative, but was $replay" }
        require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
        // A drop strategy needs somewhere to drop from, so replay=0 and extraBufferCapacity=0 with
        // DROP_OLDEST fails with IllegalArgumentException.
        require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) { "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow" }
        val bufferCapacity0 = replay + extraBufferCapacity
        // Two non-negative ints can wrap on addition: Int.MAX_VALUE plus 1 becomes negative, so
        // the sum is clamped to Int.MAX_VALUE.
        val bufferCapacity = if (bufferCapacity0 < 0) Int.MAX_VALUE else bufferCapacity0
        return MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
    }

    /**
     * Writes two characters per byte, high nibble first: 0x3A gives "3A", and -1 gives "FF"
     * because the masks drop the sign-extension bits that toInt adds. An empty array gives "".
     */
    fun toHexString(bytes: ByteArray): String {
        val length = bytes.size
        val sb = StringBuilder(length + length)
        for (i in 0 until length) {
            sb.append(HEX_UPPER_DIGITS[(bytes[i].toInt() and 240) ushr 4])
            sb.append(HEX_UPPER_DIGITS[bytes[i].toInt() and 15])
        }
        return sb.toString()
    }

    fun Modifier.dashedBorder(width: Float, color: Long, shape: h_2, dashLength: Float, gapLength: Float): Modifier {
        val brush = q0_2(color)
        return r1.e_2.a(this, w1_2.a_5) { modifier: Modifier, composer: Composer, changed: Int ->
            ComposeCalls.startComposed(changed, modifier, "\$this\$composed", composer, -2066004753)
            val keys = arrayOf<Any?>(shape, d3.e_2(width), d3.e_2(dashLength), d3.e_2(gapLength), brush)
            composer.startReplaceableGroup(-568225417)
            var invalid = false
            // Kotlin's Boolean `or` does not short-circuit, so changed() runs for all five keys on
            // every composition and the slot sequence stays stable.
            for (i in 0 until 5) {
                invalid = invalid or composer.changed(keys[i])
            }
            var cache = composer.rememberedValue()
            // The draw lambda is rebuilt only on first composition or when a key changes;
            // otherwise the stored lambda is reused.
            if (invalid || cache == Composer.Empty) {
                cache = { cacheScope: t1.b_2 ->
                    val size = cacheScope.f()
                    val layoutDirection = cacheScope.w.layoutDirection
                    val outline = shape.a(size, layoutDirection, cacheScope)
                    // a zero width means a hairline of one pixel
                    val strokeWidth = if (d3.e_2.e(width, 0.0f)) 1.0f else width * cacheScope.density
                    var insetOutline: c0_2? = null
                    var stroke: y1.i_2? = null
                    var borderPath: e0_2? = null
                    var inset = 0.0f
                    var insetPath: e0_2? = null
                    if (strokeWidth > 0.0f && g.c(cacheScope.f()) > 0.0f) {
                        // For a c0_2.b_2 outline there is no inset and no border path, so the draw
                        // step takes its plain-rectangle branch.
                        if (outline is c0_2.b_2) {
                            // Dash and gap are given in dp and scaled to pixels: dashLength 4 at
                            // density 2.5 gives a 10 px dash.
                            val intervals = floatArrayOf(cacheScope.density * dashLength, cacheScope.density * gapLength)
                            stroke = y1.i_2(strokeWidth, 0.0f, 0, 0, w1.i_2(DashPathEffect(intervals, 0.0f)), 14)
                        } else {
                            val insetStrokeWidth = strokeWidth * 1.2f
                            // With strokeWidth 10 the inset stroke is 12 and inset is 10 - 6 = 4,
                            // so the shape is rebuilt at 8 px less in each dimension, for example
                            // 100x50 becomes 92x42.
                            inset = strokeWidth - insetStrokeWidth / 2
                            insetOutline = shape.a(
                                androidx.emoji2.text.i_2.b(g.d(cacheScope.f()) - inset * 2, g.b(cacheScope.f()) - inset * 2),
                                cacheScope.w.layoutDirection,
                                cacheScope
                            )
                            val intervals = floatArrayOf(cacheScope.density * dashLength, cacheScope.density * gapLength)
                            stroke = y1.i_2(insetStrokeWidth, 0.0f, 0, 0, w1.i_2(DashPathEffect(intervals, 0.0f)), 14)
                            // For any other outline kind this stays null, which later skips the
                            // inset drawing branch.
                            borderPath = when (outline) {
                                is c0_2.c_2 -> b0_2.h().also { it.g(outline.a) }
                                is c0_2.a_2 -> outline.a
                                else -> null
                            }
                            val insetShape = insetOutline
                            // The inset path is shifted by (inset, inset) so that the smaller
                            // shape sits centred inside the original bounds.
                            insetPath = if (insetShape is c0_2.c_2 && !x_2.G(insetShape.a)) {
                                b0_2.h().also {
                                    it.g(insetShape.a)
                                    it.j(v1.d_2.e(inset, inset))
                                }
                            } else if (insetShape is c0_2.a_2) {
                                b0_2.h().also { it.n(insetShape.a, v1.d_2.e(inset, inset)) }
                            } else null
                        }
                    }
                    cacheScope.b { contentScope: y1.c_2 ->
                        contentScope.T0()
                        val strokeValue = stroke
                        if (strokeValue != null) {
                            val insetOutlineValue = insetOutline
                            val borderPathValue = borderPath
                            // This holds only when the outline was a c0_2.c_2 or c0_2.a_2 and an
                            // inset outline was computed.
                            if (insetOutlineValue != null && borderPathValue != null) {
                                val isSimpleRoundRect = insetOutlineValue is c0_2.c_2 && x_2.G(insetOutlineValue.a)
                                val drawContext = contentScope.x0()
                                // The saved size is put back by drawContext.a after drawing, and
                                // b().g() is paired with b().n() further down, so the steps
                                // between them must not return early.
                                val previousSize = drawContext.f()
                                drawContext.b().g()
                                val transform = drawContext.a
                                transform.a(borderPathValue, 1)
                                if (isSimpleRoundRect) {
                                    // A simple round rect is drawn by moving the canvas by the
                                    // inset rather than through a prebuilt path.
                                    transform.g(inset, inset)
                                }
                                if (isSimpleRoundRect) {
                                    val roundRect = (insetOutline as c0_2.c_2).a
                                    val left = roundRect.a
                                    val top = roundRect.b
                                    y1.e_2.k0(contentScope, brush, v1.d_2.e(left, top), androidx.emoji2.text.i_2.b(roundRect.c - roundRect.a, roundRect.d - top), roundRect.e, strokeValue, 208)
                                } else {
                                    val insetPathValue = insetPath
                                    if (insetPathValue != null) {
                                        y1.e_2.e0(contentScope, insetPathValue, brush, 0.0f, strokeValue, 52)
                                    }
                                }
                                drawContext.b().n()
                                drawContext.a(previousSize)
                            } else {
                                val lineWidth = strokeValue.a
                                val halfLineWidth = lineWidth / 2
                                // The rectangle is inset by half the line width so the stroke
                                // stays inside the bounds: size 100x50 with a 4 px line gives
                                // origin (2,2) and size 96x46.
                                y1.e_2.S0(contentScope, brush, v1.d_2.e(halfLineWidth, halfLineWidth), androidx.emoji2.text.i_2.b(g.d(contentScope.f()) - lineWidth, g.b(contentScope.f()) - lineWidth), 0.0f, strokeValue, 104)
                            }
                        }
                    }
                }
                // Stored so that later compositions with unchanged keys skip rebuilding the draw
                // lambda.
                composer.updateRememberedValue(cache)
            }
            composer.endReplaceableGroup()
            val result = modifier.I(DrawModifierKt.b(Modifier, cache as (t1.b_2) -> Any?))
            composer.endReplaceableGroup()
            result
        }
    }

    private const val NANOS_PER_MILLI = 1_000_000L

    /**
     * Multiplies milliseconds by 1,000,000 before calling d, so 16 ms becomes 16,000,000 ns.
     */
    fun p1_2.animateVectorDuration(millis: Long, start: n_2, end: n_2, startVelocity: n_2): n_2 = d(millis * NANOS_PER_MILLI, start, end, startVelocity)

    // bit 2 of defaults selects the default saver, bit 4 the default key
    fun rememberSaveableState(vararg inputs: Any?, saver: p_2?, key: String?, init: () -> Any?, composer: Composer, defaults: Int): Any? {
        // This group is closed by the final endReplaceableGroup; the nested groups inside it close
        // before that one does.
        composer.startReplaceableGroup(441892779)
        val actualSaver = (if ((defaults and 2) != 0) o_2.a_5 else saver) as p_2
        val actualKey = if ((defaults and 4) != 0) null else key
        composer.startReplaceableGroup(1059366469)
        // A null or empty key falls back to composer.F() in base 36, so 1295 becomes "zz".
        val finalKey = if (actualKey.isNullOrEmpty()) composer.F().toString(36) else actualKey
        composer.endReplaceableGroup()
        // With no registry there is nothing to restore from and no registration step.
        val registry = composer.consume(m_2.a_5) as o1.k_2?
        composer.startReplaceableGroup(-568225417)
        var changed = false
        // Every input is passed to changed() in order, with no short-circuit, so any differing
        // input forces a fresh value.
        for (input in inputs.copyOf()) {
            changed = changed or composer.changed(input)
        }
        var value = composer.rememberedValue()
        if (changed || value == Composer.Empty) {
            var restored: Any? = null
            if (registry != null) {
                val saved = registry.c(finalKey)
                if (saved != null) {
                    // The saver's b turns the stored form back into a value; if the lookup or the
                    // conversion yields null, init() runs instead.
                    restored = actualSaver.b.invoke(saved)
                }
            }
            value = restored ?: init()
            composer.updateRememberedValue(value)
        }
        composer.endReplaceableGroup()
        // Runs on every composition that has a registry, passing v0_2.b the key and an o1.f_2
        // built from state holders for the current saver and value.
        if (registry != null) {
            val saverState = js.c_2.H(actualSaver, composer)
            val valueState = js.c_2.H(value, composer)
            v0_2.b(registry, finalKey, o1.f_2(registry, finalKey, saverState, valueState), composer)
        }
        composer.endReplaceableGroup()
        return value
    }

    override fun a(): Any {
        // b1_2.a_5 is read before the result is computed; the result is then narrowed with
        // toInt().
        b1_2.a_5
        return ea_2.x.a().b().toInt()
    }

    override fun b(view: View) = Unit

    override fun c() = Unit

}
