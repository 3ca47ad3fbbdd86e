package terms.ui

import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import textfield.x_2
import c1.b0_2
import c1.c2_2
import c1.n5_2
import f3.q_2
import g1.c0_2
import ui.subcompose.r_2
import app.theme.AppColors
import app.theme.Spacing as AppSpacing
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.ui.button.AppButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonStyle
import layout2.p1_2
import layout2.s1_2
import layout2.u_2
import alert.dialog.AlertModel.Alert
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

/**
 * Bits 1 to 3 of changed carry the flags for dialogState; bit 0 forces the body to run.
 */
fun DialogContent(dialogState: Alert, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-143088914)
    // 4 or 2 is added only when the caller left bits 1 to 3 all zero; otherwise the caller's flags
    // stand.
    val dirty = if ((changed and 0xe) == 0) (if (restartComposer.changed(dialogState)) 4 else 2) or changed else changed
    // Skips the dialog when the state is unchanged and recomposition may be skipped.
    if ((dirty and 0xb) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        c0_2.a_5
        val properties = q_2(23)
        restartComposer.startReplaceableGroup(1157296644)
        val stateChanged = restartComposer.changed(dialogState)
        var onDismiss = restartComposer.rememberedValue()
        // The lambda is built on the first pass or when dialogState changed; otherwise the value
        // from f0() is reused.
        if (stateChanged || onDismiss === Composer.Empty) {
            // Dismissing the dialog runs the cancel action only when it allows it.
            onDismiss = {
                dialogState.cancel?.takeIf { it.cancelOnDismiss }?.onClick?.invoke()
                Unit
            }
            restartComposer.updateRememberedValue(onDismiss)
        }
        restartComposer.endReplaceableGroup()
        // The inner content applies the skip test to its own flags, but passes the outer dirty to
        // DialogSurfaceContent.
        val content = { innerComposer: Composer, innerChanged: Int ->
            if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                c0_2.a_5
                AppTheme(n1.b_2.b(innerComposer, -1290182046, DialogSurfaceContent(dialogState, dirty)), innerComposer, 6)
            }
            Unit
        }
        @Suppress("UNCHECKED_CAST")
        f3.b_2.a(
            onDismiss as () -> Unit,
            properties,
            n1.b_2.b(restartComposer, -1095614459, content),
            restartComposer,
            432,
            0
        )
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // The restart passes changed or 1. With bit 0 set, (dirty and 0xb) can never equal 2, so
        // the body runs again.
        scope.updateScope { innerComposer: Composer, _: Int ->
            DialogContent(dialogState, innerComposer, changed or 1)
        }
    }
}

/**
 * The optional cancel button comes before the confirm button, padded by AppSpacing.regular.
 */
fun ActionButtons(a: Alert, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-81220186)
    // The body is skipped only when, within 0xb, bit 1 alone is set. The restart through
    // ActionButtonsContent sets bit 0, which always fails this test.
    if (((if ((changed and 0xe) == 0) (if (restartComposer.changed(a)) 4 else 2) or changed else changed) and 0xb) == 2 &&
        restartComposer.skipping
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        c0_2.a_5
        val modifier = Modifier
        val columnModifier = modifier.padding(top = AppSpacing.regular).fillMaxWidth()
        restartComposer.startReplaceableGroup(-483455358)
        val measurePolicy = u_2.a(t0.g.c, Alignment.Start, restartComposer)
        restartComposer.startReplaceableGroup(-1323940314)
        val density = restartComposer.consume(g1_2.e_4) as Density
        val layoutDirection = restartComposer.consume(g1_2.k_4) as LayoutDirection
        val viewConfiguration = restartComposer.consume(g1_2.o_4) as f4_2
        val constructor = l2.g.a_2.b_5
        val skippableUpdate = r_2.b(columnModifier)
        // If restartComposer.applier is not an Applier, this path always ends in an exception.
        if (restartComposer.applier !is Applier<*>) {
            js.c_2.v()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        b0_2.R(restartComposer, measurePolicy, l2.g.a_2.e_4)
        b0_2.R(restartComposer, density, l2.g.a_2.d_4)
        b0_2.R(restartComposer, layoutDirection, l2.g.a_2.f)
        c2_2.e(
            0,
            skippableUpdate,
            fj0.a_2.e(restartComposer, viewConfiguration, l2.g.a_2.g_3, restartComposer),
            restartComposer,
            2058660585,
            -1163856341
        )
        val cancel = a.cancel
        // This e(1540456433) is closed by the V(false) after the cancel branch, so the branch
        // stays inside that pair whether or not cancel is null.
        restartComposer.startReplaceableGroup(1540456433)
        val size = ButtonSize.Medium
        if (cancel != null) {
            // Only the cancel button gets a modifier; the confirm button passes null.
            val cancelModifier = modifier.fillMaxWidth(1.0f)
            val onCancel = cancel.onClick
            AppButton(
                size, ButtonStyle.Secondary, cancelModifier, onCancel, null, null, false, false, true,
                n1.b_2.b(restartComposer, -2050381333, CancelButtonContent(cancel)), restartComposer, 905970102, 240
            )
        }
        restartComposer.endReplaceableGroup()
        val confirm = a.confirm
        val style = if (confirm.isCritical) ButtonStyle.Critical else ButtonStyle.Primary
        restartComposer.startReplaceableGroup(1157296644)
        val confirmChanged = restartComposer.changed(confirm)
        var onConfirm = restartComposer.rememberedValue()
        // ActionClickHandler is rebuilt only on the first pass or when confirm changed; otherwise
        // the instance from f0() is reused.
        if (confirmChanged || onConfirm === Composer.Empty) {
            onConfirm = ActionClickHandler(confirm)
            restartComposer.updateRememberedValue(onConfirm)
        }
        restartComposer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        AppButton(
            size, style, null, onConfirm as () -> Unit, null, null, false, false, true,
            n1.b_2.b(restartComposer, -1412620590, ConfirmButtonContent(confirm)), restartComposer, 905969670, 244
        )
        x_2.c(restartComposer, false, false, true, false)
        restartComposer.endReplaceableGroup()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // changed is passed unmodified; ActionButtonsContent adds bit 0 itself.
        scope.d = ActionButtonsContent(a, changed)
    }
}

/**
 * Cancel and confirm sit side by side, spaced by AppSpacing.regular, and both use
 * rowScope.a(modifier, true).
 */
fun ButtonRow(a: Alert, onOverflow: () -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1070725690)
    val stateDirty = if ((changed and 0xe) == 0) (if (restartComposer.changed(a)) 4 else 2) or changed else changed
    // Bits 4 to 6 hold onOverflow's flags; 32 or 16 is added only when the caller left them all
    // zero.
    val dirty = if ((changed and 0x70) == 0) stateDirty or (if (restartComposer.changed(onOverflow)) 32 else 16) else stateDirty
    // 0x5b covers bits 0, 1, 3, 4 and 6. 18 is 2 + 16, bit 1 for a and bit 4 for onOverflow, so
    // skipping needs exactly those two bits.
    if ((dirty and 0x5b) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        c0_2.a_5
        val modifier = Modifier
        val spacing = AppSpacing
        val rowModifier = modifier.padding(top = spacing.regular).fillMaxWidth()
        t0.g.a
        val arrangement = t0.g.g(spacing.regular)
        restartComposer.startReplaceableGroup(693286680)
        val measurePolicy = p1_2.a(arrangement, Alignment.Top, restartComposer)
        restartComposer.startReplaceableGroup(-1323940314)
        val density = restartComposer.consume(g1_2.e_4) as Density
        val layoutDirection = restartComposer.consume(g1_2.k_4) as LayoutDirection
        val viewConfiguration = restartComposer.consume(g1_2.o_4) as f4_2
        val constructor = l2.g.a_2.b_5
        val skippableUpdate = r_2.b(rowModifier)
        if (restartComposer.applier !is Applier<*>) {
            js.c_2.v()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        b0_2.R(restartComposer, measurePolicy, l2.g.a_2.e_4)
        b0_2.R(restartComposer, density, l2.g.a_2.d_4)
        b0_2.R(restartComposer, layoutDirection, l2.g.a_2.f)
        c2_2.e(
            0,
            skippableUpdate,
            fj0.a_2.e(restartComposer, viewConfiguration, l2.g.a_2.g_3, restartComposer),
            restartComposer,
            2058660585,
            -678309503
        )
        val rowScope = s1_2.a
        val cancel = a.cancel
        restartComposer.startReplaceableGroup(-1238081860)
        val size = ButtonSize.Medium
        if (cancel != null) {
            val cancelModifier = rowScope.a(modifier, true)
            val onCancel = cancel.onClick
            AppButton(
                size, ButtonStyle.Secondary, cancelModifier, onCancel, null, null, false, false, true,
                n1.b_2.b(restartComposer, -1498077965, RowCancelButtonContent(cancel, onOverflow, dirty)),
                restartComposer, 905969718, 240
            )
        }
        restartComposer.endReplaceableGroup()
        val confirmModifier = rowScope.a(modifier, true)
        val confirm = a.confirm
        val style = if (confirm.isCritical) ButtonStyle.Critical else ButtonStyle.Primary
        restartComposer.startReplaceableGroup(1157296644)
        val confirmChanged = restartComposer.changed(confirm)
        var onConfirm = restartComposer.rememberedValue()
        if (confirmChanged || onConfirm === Composer.Empty) {
            onConfirm = RowConfirmClickHandler(confirm)
            restartComposer.updateRememberedValue(onConfirm)
        }
        restartComposer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        AppButton(
            size, style, confirmModifier, onConfirm as () -> Unit, null, null, false, false, true,
            n1.b_2.b(restartComposer, 1092635884, RowConfirmButtonContent(confirm, onOverflow, dirty)),
            restartComposer, 905969670, 240
        )
        x_2.c(restartComposer, false, false, true, false)
        restartComposer.endReplaceableGroup()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.d = ButtonRowContent(a, onOverflow, changed)
    }
}

/**
 * The modifier is optional through bit 2 of defaults; colours come from LocalAppColors surface and
 * onSurface.
 */
fun TermsSurface(a: Alert, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(801103632)
    // Bit 1 of defaults marks a as left out. Adding 6 then sets bits 1 and 2, so a is never
    // compared.
    var dirty = when {
        (defaults and 1) != 0 -> changed or 6
        (changed and 0xe) == 0 -> (if (restartComposer.changed(a)) 4 else 2) or changed
        else -> changed
    }
    // Bit 2 of the defaults mask means the caller left the modifier out.
    val modifierDefault = defaults and 2
    var surfaceModifier = modifier
    if (modifierDefault != 0) {
        // 0x30 sets both flag bits of the modifier slot, so a defaulted modifier is never
        // compared.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
    }
    if ((dirty and 0x5b) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // The default modifier is substituted only on the drawing path; the restart captures
        // surfaceModifier as it stands.
        if (modifierDefault != 0) {
            surfaceModifier = Modifier
        }
        c0_2.a_5
        val shape = RoundedCornerShape(18)
        val colorsLocal = LocalAppColors
        val background = (restartComposer.consume(colorsLocal) as AppColors).surface
        val contentColor = (restartComposer.consume(colorsLocal) as AppColors).onSurface
        n5_2.a(
            surfaceModifier.wrapContentHeight(),
            shape,
            background,
            contentColor,
            null,
            0.0f,
            n1.b_2.b(restartComposer, 612947284, TermsSurfaceContent(a, dirty)),
            restartComposer,
            1572864,
            48
        )
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // The restart keeps the caller's changed and defaults, so a defaulted modifier stays
        // defaulted on every rerun.
        scope.d = TermsSurfaceRestart(a, surfaceModifier, changed, defaults)
    }
}
