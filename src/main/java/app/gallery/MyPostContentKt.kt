/*
 * Lays out the details of the user's own post, a RealMojis preview followed by a caption, by
 * driving the Composer directly. It first merges the caller's changed and default flags into a
 * dirty mask, asking the composer about any parameter whose state is unknown, and skips the body
 * when nothing changed. Otherwise it emits one layout node built from a bottom-aligned policy,
 * with its children in keyed groups. Finally it registers a lambda that reruns the call with the
 * same arguments.
 */
package app.gallery

import app.mypost.MyPostViewState
import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import textfield.x_2
import evraro.app.design.ZensaDexSize
import avatar.AvatarInfo
import app.image.ImageLoaders
import c1.b0_2
import app.theme.SpacingKt
import app.ui.button.CaptionKt
import app.zensadex.timeline.ZensaDexPreviewKt
import s40.ClickEvent
import layout2.p1_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

/**
 * Shows the RealMojis and the caption of the user's own post in a row, when there is any of them.
 */
fun showMyPost(
	modifier: Modifier?,
	size: Float,
	myPostViewState: MyPostViewState,
	onClickMyPost: (MyPostViewState, ClickEvent, () -> Unit) -> Unit,
	onEditCaptionScreen: () -> Unit,
	imageLoaders: ImageLoaders,
	composer: Composer,
	changed: Int,
	defaultFlags: Int,
) {
	// Three bits per parameter, starting at bit 1: modifier 1-3, size 4-6, myPostViewState 7-9,
	// onClickMyPost 10-12, onEditCaptionScreen 13-15, imageLoaders 16-18. Bit 0 forces a rerun.
	var dirty = changed
	val composerImpl = composer.startRestartGroup(-1374094063)
	val modifierDefault = defaultFlags and 1
	var currentModifier = modifier
	// A defaulted parameter gets its group set to 0b11. A group still at zero is checked with the
	// composer, which gives 0b10 if the value changed and 0b01 if not. For the modifier, these are
	// 6, 4 or 2.
	if (modifierDefault != 0) {
		dirty = changed or 6
	} else if ((changed and 0xe) == 0) {
		dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
	}
	if ((defaultFlags and 2) != 0) {
		dirty = dirty or 0x30
	} else if ((changed and 0x70) == 0) {
		dirty = dirty or (if (composerImpl.changed(size)) 32 else 16)
	}
	if ((defaultFlags and 4) != 0) {
		dirty = dirty or 0x180
	} else if ((changed and 0x380) == 0) {
		dirty = dirty or (if (composerImpl.changed(myPostViewState)) 256 else 128)
	}
	if ((defaultFlags and 8) != 0) {
		dirty = dirty or 0xc00
	} else if ((changed and 0x1c00) == 0) {
		dirty = dirty or (if (composerImpl.changedInstance(onClickMyPost)) 2048 else 1024)
	}
	if ((defaultFlags and 0x10) != 0) {
		dirty = dirty or 0x6000
	} else if ((changed and 0xe000) == 0) {
		dirty = dirty or (if (composerImpl.changedInstance(onEditCaptionScreen)) 16384 else 8192)
	}
	if ((defaultFlags and 0x20) != 0) {
		dirty = dirty or 196608
	} else if ((changed and 0x70000) == 0) {
		dirty = dirty or (if (composerImpl.changed(imageLoaders)) 131072 else 65536)
	}
	// Skips only if bit 0 is clear and every group reads 0b01 or 0b11 under the 0b101 mask, giving
	// 0x12492. A changed imageLoaders sets group 0b10, which leaves bit 16 clear and forces a
	// rerun.
	if ((dirty and 0x5b6db) == 74898 && composerImpl.skipping) {
		composerImpl.skipToGroupEnd()
	} else {
		val companion = Modifier
		// A defaulted modifier falls back to the plain Modifier, and the restart lambda captures
		// that value.
		if (modifierDefault != 0) {
			currentModifier = companion
		}
		val composerInfo = g1.c0_2.a_5
		val zensaDexSize = ZensaDexSize.DEFAULT
		val details = myPostViewState.details
		// Nothing is emitted unless the details are Available and carry RealMojis or a caption.
		if (details is MyPostViewState.Details.Available) {
			if (details.realMojis != null || details.caption != null) {
				val verticalAlignment = Alignment.Bottom
				val arrangement = t0.g.e
				composerImpl.startReplaceableGroup(693286680)
				val rowPolicy = p1_2.a(arrangement, verticalAlignment, composerImpl)
				composerImpl.startReplaceableGroup(-1323940314)
				val density = composerImpl.consume(g1_2.e_4) as Density
				val layoutDirection = composerImpl.consume(g1_2.k_4) as LayoutDirection
				val viewConfiguration = composerImpl.consume(g1_2.o_4) as f4_2
				val nodeFactory = l2.g.a_2.b_5
				val rowContent = j2.r_2.b(currentModifier)
				val rowFlags = (((((((dirty and 0xe) or 0x1b0) shl 3) and 0x70) shl 9) and 0x1c00) or 6)
				// Layout nodes can only be emitted with the expected applier.
				if (composerImpl.applier !is Applier<*>) {
					js.c_2.v()
				}
				// When inserting, a new node is built from the factory; on recomposition, the
				// existing node is reused.
				composerImpl.startReusableNode()
				if (composerImpl.inserting) {
					composerImpl.createNode(nodeFactory)
				} else {
					composerImpl.useNode()
				}
				b0_2.R(composerImpl, rowPolicy, l2.g.a_2.e_4)
				b0_2.R(composerImpl, density, l2.g.a_2.d_4)
				b0_2.R(composerImpl, layoutDirection, l2.g.a_2.f)
				d00.a_2.e(
					(rowFlags shr 3) and 0x70,
					rowContent,
					fj0.a_2.e(composerImpl, viewConfiguration, l2.g.a_2.g_3, composerImpl),
					composerImpl,
					2058660585,
				)
				val realMojis: fn0.a_2<AvatarInfo>? = details.realMojis
				// This group wraps the optional preview, so the caption's slots stay in place
				// whether or not realMojis is null.
				composerImpl.startReplaceableGroup(1460933057)
				if (realMojis != null) {
					// A click reports ClickRealMojis together with the post state and the
					// edit-caption callback. The mask 0x70000 forwards the imageLoaders bits
					// unchanged.
					ZensaDexPreviewKt.zensaDexPreview(
						js.c_2.l(js.c_2.D(companion, 0.0F, zensaDexSize.size / 2, 1), size).padding(horizontal = SpacingKt.Spacing.horizontalPadding),
						realMojis,
						zensaDexSize,
						false,
						{ onClickMyPost(myPostViewState, ClickEvent.ClickRealMojis, onEditCaptionScreen) },
						imageLoaders,
						composerImpl,
						dirty and 0x70000,
						8,
					)
				}
				composerImpl.endReplaceableGroup()
				val caption = details.caption
				if (caption != null) {
					// Shifting dirty left by 3 moves the size bits from 4-6 to 7-9, the group of
					// caption's third argument, which is size.
					CaptionKt.caption(null, caption, size, composerImpl, (dirty shl 3) and 0x380, 1)
				}
				x_2.c(composerImpl, false, true, false, false)
			}
		}
	}
	// If no restart scope is returned, nothing is registered. Otherwise, the lambda reruns
	// showMyPost with the resolved modifier and with bit 0 of changed set.
	val scope = composerImpl.endRestartGroup()
	if (scope != null) {
		val restartModifier = currentModifier
		scope.updateScope { nextComposer: Composer, _: Int ->
			showMyPost(
				restartModifier,
				size,
				myPostViewState,
				onClickMyPost,
				onEditCaptionScreen,
				imageLoaders,
				nextComposer,
				yd0.a_2.p0(changed or 1),
				defaultFlags,
			)
		}
	}
}
