package app.components

import app.social.e_2
import androidx.compose.ui.platform.g1_2
import textfield.x_2
import button.AppButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import c1.b0_2
import androidx.compose.runtime.Composer
import ui.subcompose.r_2
import app.node.g
import layout2.m_2
import app.theme.Spacing as AppSpacing
import app.theme.LocalAppColors
import w1.p_2
import w1.u_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Applier
import androidx.compose.ui.Alignment

/**
 * Large button placed in a box that can carry a gradient background.
 */
fun ActionButton(
    buttonText: String,
    variant: ButtonVariant?,
    gradient: Boolean,
    action: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    composer: Composer,
    changed: Int,
    defaultsFlags: Int
) {
    // Each parameter owns a 3-bit field starting at bit 1: buttonText 1-3, variant 4-6, gradient
    // 7-9, action 10-12, enabled 13-15, loading 16-18. Within a field, 1 follows a false check, 2
    // a true one, and 3 a defaulted parameter.
    var dirty = changed
    val startedComposer = composer.startRestartGroup(-189563023)

    if ((defaultsFlags and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.changed(buttonText)) 4 else 2) or changed
    }

    val variantDefault = defaultsFlags and 2
    var resolvedVariant = variant
    if (variantDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (startedComposer.changed(variant)) 32 else 16
    }

    if ((defaultsFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (startedComposer.changed(gradient)) 256 else 128
    }

    if ((defaultsFlags and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (startedComposer.changedInstance(action)) 2048 else 1024
    }

    if ((defaultsFlags and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or if (startedComposer.changed(enabled)) 16384 else 8192
    }

    if ((defaultsFlags and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or if (startedComposer.changed(loading)) 131072 else 65536
    }

    // 74898 is 2+16+128+1024+8192+65536. With mask 0x5b6db the body is skipped only when bit 0 is
    // clear and every field has its low bit set and its high bit clear, so field values 1 or 3
    // pass and any 2 forces the body to run.
    if ((dirty and 0x5b6db) == 74898 && startedComposer.skipping) {
        startedComposer.skipToGroupEnd()
    } else {
        // The Primary default is applied only when the body runs. The restart lambda passes
        // defaultsFlags again, so the default is reapplied there.
        if (variantDefault != 0) {
            resolvedVariant = ButtonVariant.Primary
        }

        startedComposer.startReplaceableGroup(1586827954)
        val brush: p_2?
        if (gradient) {
            val color = startedComposer.consume(LocalAppColors).background
            // Gradient brush is remembered across recompositions
            startedComposer.startReplaceableGroup(-492369756)
            var cached = startedComposer.rememberedValue()
            // The brush is built only when nothing is stored yet, so it keeps the background
            // colour from the first pass even if that colour changes later.
            if (cached === Composer.Empty) {
                cached = il.b_2.a(u_2.b(color, 0.0f), color, 2)
                startedComposer.updateRememberedValue(cached)
            }
            startedComposer.endReplaceableGroup()
            brush = cached as p_2
        } else {
            brush = null
        }
        startedComposer.endReplaceableGroup()

        val emptyModifier = Modifier
        val boxModifier = brush?.let { emptyModifier.background(it) } ?: emptyModifier

        startedComposer.startReplaceableGroup(733328855)
        val measurePolicy = m_2.c(Alignment.TopStart, false, startedComposer)
        startedComposer.startReplaceableGroup(-1323940314)
        val density = startedComposer.consume(g1_2.e_4)
        val layoutDirection = startedComposer.consume(g1_2.k_4)
        val viewConfiguration = startedComposer.consume(g1_2.o_4)
        val constructor = g.a_2.b_5
        val skippableUpdate = r_2.b(boxModifier)
        if (startedComposer.applier !is Applier<*>) {
            js.c_2.v()
            throw NullPointerException()
        }
        startedComposer.startReusableNode()
        if (startedComposer.inserting) {
            startedComposer.createNode(constructor)
        } else {
            startedComposer.useNode()
        }
        b0_2.R(startedComposer, measurePolicy, g.a_2.e_4)
        b0_2.R(startedComposer, density, g.a_2.d_4)
        b0_2.R(startedComposer, layoutDirection, g.a_2.f)
        d00.a_2.e(
            0,
            skippableUpdate,
            fj0.a_2.e(startedComposer, viewConfiguration, g.a_2.g_3, startedComposer),
            startedComposer,
            2058660585
        )

        val spacing = AppSpacing
        val buttonModifier = e_2.u(
            e_2.v(
                emptyModifier.padding(spacing.large).padding(top = spacing.medium, bottom = spacing.large)
            )
        )
        // Fields move to AppButton's slots: buttonText stays at 1-3 and Large gets a fixed 3 at
        // 4-6. variant moves from 4-6 to 7-9, action from 10-12 to 13-15, enabled from 13-15 to
        // 25-27 and loading from 16-18 to 28-30. gradient is not forwarded.
        val shiftedBy3 = dirty shl 3
        val shiftedBy12 = dirty shl 12
        AppButton(
            buttonText,
            ButtonSize.Large,
            resolvedVariant,
            buttonModifier,
            action,
            null,
            null,
            false,
            enabled,
            loading,
            startedComposer,
            (dirty and 0xe) or 0x30 or (shiftedBy3 and 0x380) or (shiftedBy3 and 0xe000) or
                (shiftedBy12 and 0xe000000) or (shiftedBy12 and 0x70000000),
            224
        )
        x_2.c(startedComposer, false, true, false, false)
    }

    val scope = startedComposer.endRestartGroup()
    if (scope != null) {
        val restartVariant = resolvedVariant
        // Recomposition restarts with the same arguments
        scope.updateScope { restartComposer: Composer, _: Int ->
            ActionButton(
                buttonText,
                restartVariant,
                gradient,
                action,
                enabled,
                loading,
                restartComposer,
                yd0.a_2.p0(changed or 1),
                defaultsFlags
            )
        }
    }
}
