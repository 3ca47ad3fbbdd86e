package app.gallery

import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.w1_2
import textfield.x_2
import evraro.app.design.ClickableKt
import c1.b0_2
import c1.e2_2
import c1.f7_2
import com.evraro.ft.R
import app.theme.AppColors
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.SpacingKt
import app.theme.AppColorsHolder as ThemeLocals
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment
/**
 * Shows a bordered, clickable box with an add icon and [text] that calls [openCamera] when clicked.
 */
fun showAddCameraPrompt(
	size: Float,
	changed: Int,
	defaultFlags: Int,
	composer: Composer,
	modifier: Modifier?,
	text: String,
	openCamera: () -> Unit,
) {
	val composerImpl = composer.startRestartGroup(692913803)
	val modifierDefault = defaultFlags and 1
	// Fields in dirty follow modifier 0xe, text 0x70, size 0x380, openCamera 0x1c00, which is not
	// the declared parameter order.
	var dirty: Int
	var currentModifier = modifier
	if (modifierDefault != 0) {
		dirty = changed or 6
	} else if ((changed and 0xe) == 0) {
		dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	if ((defaultFlags and 2) != 0) {
		dirty = dirty or 0x30
	} else if ((changed and 0x70) == 0) {
		dirty = dirty or (if (composerImpl.changed(text)) 32 else 16)
	}
	if ((defaultFlags and 4) != 0) {
		dirty = dirty or 0x180
	} else if ((changed and 0x380) == 0) {
		dirty = dirty or (if (composerImpl.changed(size)) 256 else 128)
	}
	if ((defaultFlags and 8) != 0) {
		dirty = dirty or 0xc00
	} else if ((changed and 0x1c00) == 0) {
		dirty = dirty or (if (composerImpl.changedInstance(openCamera)) 2048 else 1024)
	}
	// 1170 is 2 + 16 + 128 + 1024. Skipping needs bit 0 clear and all four fields with the low bit
	// set and the top bit clear.
	if ((dirty and 0x16db) == 1170 && composerImpl.skipping) {
		composerImpl.skipToGroupEnd()
	} else {
		if (modifierDefault != 0) {
			currentModifier = Modifier
		}
		val composerInfo = g1.c0_2.a_5
		val colorsLocal = ThemeLocals.localColors
		val borderedModifier = q0.s_2.a(
				currentModifier,
				a.e_2.f(2, w1.u_2.b((composerImpl.consume(colorsLocal) as AppColors).contentColor, 0.3F)),
				RoundedCornerShape(size),
			).padding(SpacingKt.Spacing.contentPadding)
		// The click action is remembered for as long as the callback stays the same.
		composerImpl.startReplaceableGroup(1157296644)
		val callbackChanged = composerImpl.changed(openCamera)
		var clickAction: Any? = composerImpl.rememberedValue()
		// A stored value equal to Composer.Empty is replaced just like one whose callback changed.
		if (callbackChanged || clickAction === Composer.Empty) {
			clickAction = OpenCameraClick(openCamera)
			composerImpl.updateRememberedValue(clickAction)
		}
		composerImpl.endReplaceableGroup()
		@Suppress("UNCHECKED_CAST")
		val clickableModifier = ClickableKt.clickable(borderedModifier, true, clickAction as () -> Unit)
		composerImpl.startReplaceableGroup(733328855)
		val boxPolicy = t0.m_2.c(Alignment.TopStart, false, composerImpl)
		composerImpl.startReplaceableGroup(-1323940314)
		val density = composerImpl.consume(g1_2.e_4) as Density
		val layoutDirection = composerImpl.consume(g1_2.k_4) as LayoutDirection
		val viewConfiguration = composerImpl.consume(g1_2.o_4) as f4_2
		val nodeFactory = l2.g.a_2.b_5
		val boxContent = j2.r_2.b(clickableModifier)
		// Layout nodes can only be emitted with the expected applier.
		if (composerImpl.applier !is Applier<*>) {
			js.c_2.v()
		}
		composerImpl.startReusableNode()
		if (composerImpl.inserting) {
			composerImpl.createNode(nodeFactory)
		} else {
			composerImpl.useNode()
		}
		b0_2.R(composerImpl, boxPolicy, l2.g.a_2.e_4)
		b0_2.R(composerImpl, density, l2.g.a_2.d_4)
		b0_2.R(composerImpl, layoutDirection, l2.g.a_2.f)
		d00.a_2.e(0, boxContent, fj0.a_2.e(composerImpl, viewConfiguration, l2.g.a_2.g_3, composerImpl), composerImpl, 2058660585)
		val addIcon = o2.c_2.a(R.drawable.ic_add_rounded, composerImpl)
		val iconTint = (composerImpl.consume(colorsLocal) as AppColors).contentColor
		val iconAlignment = Alignment.Center
		val inspectorInfo = w1_2.a_5
		e2_2.b(addIcon, null, t0.l_2(iconAlignment, false), iconTint, composerImpl, 56, 0)
		val textStyle = AppTypography.DEFAULT.label.secondary
		val textColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor
		val textAlignment = Alignment.BottomCenter
		val textModifier = t0.l_2(textAlignment, false)
		// (dirty shr 3) and 0xe moves the text field from 0x70 into the first field, matching text
		// as the first argument.
		f7_2.c(
			text, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle,
			composerImpl, (dirty shr 3) and 0xe, 0, 32760,
		)
		x_2.c(composerImpl, false, true, false, false)
	}
	val scope = composerImpl.endRestartGroup()
	if (scope != null) {
		// The restarter receives the caller's original changed, not dirty, and the modifier after
		// any default was applied.
		scope.d = CameraPromptRestarter(size, changed, defaultFlags, currentModifier, text, openCamera)
	}
}
