package app.gallery

import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import textfield.x_2
import c1.b0_2
import c1.c2_2
import c1.e2_2
import c1.f7_2
import app.theme.AppColors
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.SpacingKt
import app.theme.AppColorsHolder as ThemeLocals
import layout2.u_2
import w1.q0_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

/**
 * Shows a lock icon above [text], centered in a rounded, padded box whose corner radius is [size].
 */
fun drawLockedLabel(
	modifier: Modifier?,
	text: String,
	size: Float,
	composer: Composer,
	changed: Int,
	defaultFlags: Int,
) {
	// Each parameter owns three bits of dirty: modifier 0xe, text 0x70, size 0x380. Bit 0 comes
	// from changed unchanged.
	var dirty = changed
	val composerImpl = composer.startRestartGroup(-421751375)
	val modifierDefault = defaultFlags and 1
	var currentModifier = modifier
	// A defaulted modifier is marked 6 and swapped for the companion value below. A field the
	// caller already filled is kept as it is.
	if (modifierDefault != 0) {
		dirty = changed or 6
	} else if ((changed and 0xe) == 0) {
		dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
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
	// 0x2db keeps bit 0 and the outer two bits of each field. 146 is 2 + 16 + 128, so the skip
	// path needs bit 0 clear and each field at 2, 16 or 128. The defaulted forms 6, 0x30 and 0x180
	// also pass, because their middle bit is masked out.
	if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
		composerImpl.skipToGroupEnd()
	} else {
		val companion = Modifier
		if (modifierDefault != 0) {
			currentModifier = companion
		}
		val composerInfo = g1.c0_2.a_5
		val clipped = currentModifier.clip(RoundedCornerShape(size))
		val colorsLocal = ThemeLocals.localColors
		val boxModifier = clipped.background((composerImpl.consume(colorsLocal) as AppColors).backgroundColor).padding(SpacingKt.Spacing.contentPadding)
		val boxPolicy = c2_2.d(composerImpl, 733328855, Alignment.Center, false, composerImpl, -1323940314)
		val densityLocal = g1_2.e_4
		val density = composerImpl.consume(densityLocal) as Density
		val layoutDirectionLocal = g1_2.k_4
		val layoutDirection = composerImpl.consume(layoutDirectionLocal) as LayoutDirection
		val viewConfigurationLocal = g1_2.o_4
		val viewConfiguration = composerImpl.consume(viewConfigurationLocal) as f4_2
		val nodeFactory = l2.g.a_2.b_5
		val boxContent = j2.r_2.b(boxModifier)
		val applier = composerImpl.applier
		// Layout nodes can only be emitted with the expected applier.
		if (applier !is Applier<*>) {
			js.c_2.v()
		}
		composerImpl.startReusableNode()
		if (composerImpl.inserting) {
			composerImpl.createNode(nodeFactory)
		} else {
			composerImpl.useNode()
		}
		val setMeasurePolicy = l2.g.a_2.e_4
		b0_2.R(composerImpl, boxPolicy, setMeasurePolicy)
		val setDensity = l2.g.a_2.d_4
		b0_2.R(composerImpl, density, setDensity)
		val setLayoutDirection = l2.g.a_2.f
		b0_2.R(composerImpl, layoutDirection, setLayoutDirection)
		val setViewConfiguration = l2.g.a_2.g_3
		d00.a_2.e(0, boxContent, fj0.a_2.e(composerImpl, viewConfiguration, setViewConfiguration, composerImpl), composerImpl, 2058660585)
		val horizontalAlignment = Alignment.CenterHorizontally
		composerImpl.startReplaceableGroup(-483455358)
		val columnPolicy = u_2.a(t0.g.c, horizontalAlignment, composerImpl)
		composerImpl.startReplaceableGroup(-1323940314)
		val columnDensity = composerImpl.consume(densityLocal) as Density
		val columnLayoutDirection = composerImpl.consume(layoutDirectionLocal) as LayoutDirection
		val columnViewConfiguration = composerImpl.consume(viewConfigurationLocal) as f4_2
		val columnContent = j2.r_2.b(companion)
		// This is the same applier check as for the box, reusing the applier read once above.
		if (applier !is Applier<*>) {
			js.c_2.v()
		}
		composerImpl.startReusableNode()
		if (composerImpl.inserting) {
			composerImpl.createNode(nodeFactory)
		} else {
			composerImpl.useNode()
		}
		d00.a_2.e(
			0,
			columnContent,
			c1.a_2.a(
				composerImpl, columnPolicy, setMeasurePolicy,
				composerImpl, columnDensity, setDensity,
				composerImpl, columnLayoutDirection, setLayoutDirection,
				composerImpl, columnViewConfiguration, setViewConfiguration,
				composerImpl,
			),
			composerImpl,
			2058660585,
		)
		// Builds the lock icon once and keeps it in the shared icon cache.
		var lockIcon = ch0.b_2.x
		// Only a call that finds the cache null builds the path. The result is stored before it is
		// drawn, so every later call reuses it.
		if (lockIcon == null) {
			val builder = a2.c_2.a_2("Filled.Lock")
			val fillType = a2.n_2.a
			val fill = q0_2(w1.u_2.b)
			val path = a2.d_2()
			path.h(18.0F, 8.0F)
			path.e(-1.0F)
			path.f(17.0F, 6.0F)
			path.d(0.0F, -2.76F, -2.24F, -5.0F, -5.0F, -5.0F)
			path.a(a2.f_2.h_2(7.0F, 3.24F, 7.0F, 6.0F))
			path.j(2.0F)
			path.f(6.0F, 8.0F)
			path.d(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F)
			path.j(10.0F)
			path.d(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
			path.e(12.0F)
			path.d(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
			path.f(20.0F, 10.0F)
			path.d(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F)
			path.b()
			path.h(12.0F, 17.0F)
			path.d(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F)
			path.i(0.9F, -2.0F, 2.0F, -2.0F)
			path.i(2.0F, 0.9F, 2.0F, 2.0F)
			path.i(-0.9F, 2.0F, -2.0F, 2.0F)
			path.b()
			path.h(15.1F, 8.0F)
			path.f(8.9F, 8.0F)
			path.f(8.9F, 6.0F)
			path.d(0.0F, -1.71F, 1.39F, -3.1F, 3.1F, -3.1F)
			path.d(1.71F, 0.0F, 3.1F, 1.39F, 3.1F, 3.1F)
			path.j(2.0F)
			path.b()
			a2.c_2.a_2.c(builder, path.a, fill)
			lockIcon = builder.d()
			ch0.b_2.x = lockIcon
		}
		e2_2.a(lockIcon, null, null, (composerImpl.consume(colorsLocal) as AppColors).contentColor, composerImpl, 48, 4)
		val textStyle = AppTypography.DEFAULT.label.primary
		val textColor = (composerImpl.consume(colorsLocal) as AppColors).contentColor
		val textAlign = c3.h_2(3)
		// (dirty shr 3) and 0xe moves the text field from 0x70 into the first field, where text
		// sits in this call.
		f7_2.c(
			text, null, textColor, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, null, textStyle,
			composerImpl, (dirty shr 3) and 0xe, 0, 32250,
		)
		// There are two identical calls, one for each layout emitted above: the column, then the
		// box.
		x_2.c(composerImpl, false, true, false, false)
		x_2.c(composerImpl, false, true, false, false)
	}
	val scope = composerImpl.endRestartGroup()
	if (scope != null) {
		// The restart reuses the caller's original changed with bit 0 set, not dirty, and the
		// modifier as resolved here.
		val restartModifier = currentModifier
		scope.updateScope { nextComposer: Composer, _: Int ->
			drawLockedLabel(restartModifier, text, size, nextComposer, yd0.a_2.p0(changed or 1), defaultFlags)
		}
	}
}
