package memories3

import android.content.Context
import androidx.compose.ui.platform.f4_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.h0_2
import evraro.app.design.UrlOpener
import c1.a6_2
import c1.b0_2
import c1.d2_2
import c1.e4_2
import c1.f7_2
import com.google.android.gms.internal.firebase_auth_api.q0_2
import memories3.SettingsMemoriesViewModel.MemoriesActivationCard
import app.chip.ColorTokens
import app.theme.AppColors
import app.theme.AppColorsHolder as ColorsHolder
import androidx.compose.foundation.layout.RowScope
import app.theme.InterFontDefaults
import theme.SpacingTokens
import topbar.TopBarLayouts
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

/**
 * Entry screen: resolves the view model, collects its state and passes both to MemoriesContent.
 */
fun MemoriesScreen(composer: Composer, changed: Int) {
	val composerImpl2 = composer.startRestartGroup(286099266)
	// With no caller flags and skipping allowed, nothing can have changed, so the previous output
	// is kept.
	if (changed == 0 && composerImpl2.skipping) {
		composerImpl2.skipToGroupEnd()
	} else {
		composerImpl2.startReplaceableGroup(-101221098)
		// Composition fails here when no view model store owner is in scope.
		val owner = i5.a_2.a(composerImpl2)
			?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
		val defaultExtras = dm0.h_2.C(owner, composerImpl2)
		// Fails fast when the Koin application was not started, since the scope is read from it.
		val koin = dm0.h_2.x ?: throw IllegalStateException("KoinApplication has not been started")
		val scope = (koin.w as ro0.a_2).b
		composerImpl2.startReplaceableGroup(-1072256281)
		// Navigation arguments, when present, replace the default creation extras.
		var extras: h5.a_2? = null
		val entry = if (owner is i7.h_2) owner else null
		if (entry != null) {
			val arguments = entry.y
			if (arguments != null) {
				extras = q0_2.C0(arguments, owner)
			}
		}
		val viewModel = a6_2.n(
			SettingsMemoriesViewModel::class,
			owner.viewModelStore,
			null,
			extras ?: defaultExtras,
			null,
			scope,
			null
		) as SettingsMemoriesViewModel
		composerImpl2.endReplaceableGroup()
		composerImpl2.endReplaceableGroup()
		val state = g5.b_2.a(viewModel.stateFlow, composerImpl2)
		val onDisable = viewModel::disableMemories
		val onEnable = viewModel::enableMemories
		val value = state.value as SettingsMemoriesViewModel.ViewState
		MemoriesContent(
			{ viewModel.settingsRouter.pop() },
			value,
			onDisable,
			onEnable,
			composerImpl2,
			0
		)
	}
	val w = composerImpl2.endRestartGroup()
	// The restart lambda re-enters with the same flags plus bit 0 set.
	w?.updateScope { x1: Composer, _: Int ->
		MemoriesScreen(
			x1,
			yd0.a_2.p0(changed or 1)
		)
	}
}

/**
 * Screen body: a top bar with a back action and a manifesto link, over a column showing the loaded
 * state.
 */
fun MemoriesContent(
	onBack: () -> Unit,
	state: SettingsMemoriesViewModel.ViewState,
	onDisable: () -> Unit,
	onEnable: () -> Unit,
	composer: Composer,
	i: Int
) {
	var i1: Int
	val composerImpl2 = composer.startRestartGroup(2005217917)
	// Each argument owns a three-bit field in the flags (masks 14, 112, 896 and 7168). A zero
	// field is filled by asking the composer: 4 when it reports a change, 2 when not.
	if ((i and 14) == 0) {
		i1 =
			i or (if (composerImpl2.changedInstance(onBack)) 4 else 2)
	} else {
		i1 = i
	}
	if ((i and 112) == 0) {
		i1 = i1 or (if (composerImpl2.changed(state)) 32 else 16)
	}
	if ((i and 896) == 0) {
		i1 =
			i1 or (if (composerImpl2.changedInstance(onDisable)) 256 else 128)
	}
	if ((i and 7168) == 0) {
		i1 =
			i1 or (if (composerImpl2.changedInstance(onEnable)) 2048 else 1024)
	}
	// 1170 is the value 2 in all four fields. Only then, and when the composer allows it, is the
	// body skipped.
	if (((i1 and 5851) != 1170) || !composerImpl2.skipping) {
		val context = composerImpl2.consume(h0_2.b_5) as Context
		val dirty = i1
		e4_2.a(
			null,
			null,
			n1.b_2.b(composerImpl2, -1402382910, { composer1: Composer, flags: Int ->
				if ((flags and 11) == 2 && composer1.skipping) {
					composer1.skipToGroupEnd()
				} else {
					// Shifting the flags left by 3 moves the onBack field from mask 14 to mask
					// 112, its slot as the second argument. For example, 4 becomes 32.
					TopBarLayouts.TransparentTopBarLayout(
						false,
						onBack,
						null,
						n1.b_2.b(composer1, -141578588, { composer2: Composer, flags2: Int ->
							if ((flags2 and 11) == 2 && composer2.skipping) {
								composer2.skipToGroupEnd()
							} else {
								d2_2.a(
									yd0.a_2.E({
										// The manifesto exists in French and English only.
										val language =
											if (!dn0.n_2.d0(y2.f_2.a.a().f().a(), "fr", false)) {
												"en"
											} else {
												"fr"
											}
										// Any language other than French opens the English page.
										UrlOpener.openUrl(
											context,
											"https://app.example/" + language + "/memories-manifesto",
											true
										)
									}, composer2),
									null,
									false,
									null,
									MemoriesSettingsComposables.iconContent,
									composer2,
									24576,
									14
								)
							}
						}),
						false,
						MemoriesSettingsComposables.titleContent,
						null, null, null, null,
						composer1,
						dirty shl 3 and 112 or 224256,
						965
					)
				}
			}),
			null, null, null, 0, false, null, false, null, 0.0f,
			0L, 0L, 0L, 0L, 0L,
			n1.b_2.b(composerImpl2, -2024433093, { _: PaddingValues, composer1: Composer, flags: Int ->
				if ((flags and 81) == 16 && composer1.skipping) {
					composer1.skipToGroupEnd()
				} else {
					val companion = Modifier
					val spacing = SpacingTokens.spacing
					val columnModifier =
						companion.fillMaxSize().padding(horizontal = spacing.medium, vertical = spacing.large)
					// Column layout, expanded inline.
					composer1.startReplaceableGroup(-483455358)
					val measurePolicy =
						t0.u_2.a(t0.g.c, Alignment.Start, composer1)
					composer1.startReplaceableGroup(-1323940314)
					val density = composer1.consume(g1_2.e_4) as Density
					val layoutDirection = composer1.consume(g1_2.k_4) as LayoutDirection
					val viewConfiguration = composer1.consume(g1_2.o_4) as f4_2
					val constructor = l2.g.a_2.b_5
					val skippableUpdate = j2.r_2.b(columnModifier)
					if (composer1.applier !is Applier<*>) {
						js.c_2.v()
					}
					composer1.startReusableNode()
					if (composer1.inserting) {
						composer1.createNode(constructor)
					} else {
						composer1.useNode()
					}
					composer1.useNode()
					b0_2.R(composer1, measurePolicy, l2.g.a_2.e_4)
					b0_2.R(composer1, density, l2.g.a_2.d_4)
					b0_2.R(composer1, layoutDirection, l2.g.a_2.f)
					a1.r0_2.h(
						0,
						skippableUpdate,
						fg.c_2.c(composer1, viewConfiguration, l2.g.a_2.g_3, composer1),
						composer1,
						2058660585
					)
					// Idle leaves the column empty. In Loaded, each null part is simply left out.
					when (state) {
						is SettingsMemoriesViewModel.ViewState.Loaded -> {
							val title = state.title
							composer1.startReplaceableGroup(1722288107)
							if (title != null) {
								val titleStyle = InterFontDefaults.typography.title.bold
								f7_2.c(
									title, null, (composer1.consume(ColorsHolder.localColors) as AppColors).textPrimary,
									0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle,
									composer1, 0, 0, 32762
								)
							}
							composer1.endReplaceableGroup()
							composer1.startReplaceableGroup(1722288411)
							val subtitle = state.subtitle
							if (subtitle != null) {
								val subtitleModifier =
									companion.padding(top = spacing.small)
								val subtitleStyle = InterFontDefaults.typography.body.regular
								f7_2.c(
									subtitle, subtitleModifier,
									(composer1.consume(ColorsHolder.localColors) as AppColors).textPrimary,
									0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, subtitleStyle,
									composer1, 0, 0, 32760
								)
							}
							composer1.endReplaceableGroup()
							composer1.startReplaceableGroup(1722288802)
							val disabledCard = state.disabledCard
							// When both cards are present, both are shown. This one always gets
							// isEnabled = false.
							if (disabledCard != null) {
								val cardModifier =
									companion.padding(top = spacing.large)
								// Shifting by 3 moves onDisable from mask 896 to 7168 and onEnable
								// from 7168 to 57344, so 256 becomes 2048. 384 fills the isEnabled
								// field because the value is a literal.
								val shifted = dirty shl 3
								StatusActionButton(
									cardModifier,
									disabledCard,
									false,
									onDisable,
									onEnable,
									composer1,
									(shifted and 7168) or 384 or (shifted and 57344),
									0
								)
							}
							composer1.endReplaceableGroup()
							val enabledCard = state.enabledCard
							// This card always gets isEnabled = true and uses the same flag shift
							// as the card above.
							if (enabledCard != null) {
								val cardModifier =
									companion.padding(top = spacing.large)
								val shifted = dirty shl 3
								StatusActionButton(
									cardModifier,
									enabledCard,
									true,
									onDisable,
									onEnable,
									composer1,
									(shifted and 7168) or 384 or (shifted and 57344),
									0
								)
							}
						}
						is SettingsMemoriesViewModel.ViewState.Idle -> Unit
					}
					ea.m_2.f(composer1)
				}
			}),
			composerImpl2,
			384,
			12582912,
			131067
		)
	} else {
		composerImpl2.skipToGroupEnd()
	}
	val w = composerImpl2.endRestartGroup()
	w?.updateScope { x1: Composer, _: Int ->
		MemoriesContent(
			onBack,
			state,
			onDisable,
			onEnable,
			x1,
			yd0.a_2.p0(i or 1)
		)
	}
}

/**
 * Rounded card for one activation state. Bits 1, 2, 4, 8 and 16 of defaults mark omitted
 * arguments, in parameter order.
 */
fun StatusActionButton(
	modifier: Modifier,
	card: MemoriesActivationCard,
	isEnabled: Boolean,
	onDisable: () -> Unit,
	onEnable: () -> Unit,
	composer: Composer,
	changed: Int,
	defaults: Int
) {
	val composerImpl2 = composer.startRestartGroup(-1118415241)
	// A set defaults bit forces that argument's field (6, 48, 384, 3072 or 24576), so the argument
	// is never compared.
	val defaultModifier = defaults and 1
	var dirty: Int
	var modifier1 = modifier
	if (defaultModifier != 0) {
		dirty = changed or 6
	} else if ((changed and 14) == 0) {
		dirty = (if (composerImpl2.changed(modifier)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	if ((defaults and 2) != 0) {
		dirty = dirty or 48
	} else if ((changed and 112) == 0) {
		dirty = dirty or (if (composerImpl2.changed(card)) 32 else 16)
	}
	if ((defaults and 4) != 0) {
		dirty = dirty or 384
	} else if ((changed and 896) == 0) {
		dirty = dirty or (if (composerImpl2.changed(isEnabled)) 256 else 128)
	}
	if ((defaults and 8) != 0) {
		dirty = dirty or 3072
	} else if ((changed and 7168) == 0) {
		dirty =
			dirty or (if (composerImpl2.changedInstance(onDisable)) 2048 else 1024)
	}
	if ((defaults and 16) != 0) {
		dirty = dirty or 24576
	} else if ((57344 and changed) == 0) {
		dirty =
			dirty or (if (composerImpl2.changedInstance(onEnable)) 16384 else 8192)
	}
	// 9362 is the value 2 in all five fields. The body is skipped only when every argument is
	// unchanged.
	if (((dirty and 46811) != 9362) || !composerImpl2.skipping) {
		if (defaultModifier != 0) {
			modifier1 = Modifier
		}
		// Rounded card whose colors follow the activation state.
		b0_2.e(
			modifier1.fillMaxWidth(),
			RoundedCornerShape(16),
			if (isEnabled) ColorTokens.errorPressed else ColorTokens.primaryPressed,
			0L,
			a.e_2.f(
				1,
				if (isEnabled) ColorTokens.error else ColorTokens.primary
			),
			0.0f,
			n1.b_2.b(
				composerImpl2,
				-1380060454,
				StatusCardContent(card, isEnabled, onDisable, onEnable, dirty)
			),
			composerImpl2,
			1572864,
			40
		)
	} else {
		composerImpl2.skipToGroupEnd()
	}
	// The restart passes the resolved modifier along with the original defaults bits.
	val restartModifier = modifier1
	val w = composerImpl2.endRestartGroup()
	w?.updateScope { x1: Composer, _: Int ->
		StatusActionButton(
			restartModifier,
			card,
			isEnabled,
			onDisable,
			onEnable,
			x1,
			yd0.a_2.p0(changed or 1),
			defaults
		)
	}
}

/**
 * Button that calls onDisable when isEnabled is true, and onEnable otherwise. Its flag handling
 * matches StatusActionButton.
 */
fun MemoriesToggleButton(
	modifier: Modifier,
	card: MemoriesActivationCard,
	isEnabled: Boolean,
	onDisable: () -> Unit,
	onEnable: () -> Unit,
	composer: Composer,
	changed: Int,
	defaults: Int
) {
	val composerImpl2 = composer.startRestartGroup(-975420751)
	val defaultModifier = defaults and 1
	var dirty: Int
	var modifier1 = modifier
	if (defaultModifier != 0) {
		dirty = changed or 6
	} else if ((changed and 14) == 0) {
		dirty = (if (composerImpl2.changed(modifier)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	if ((defaults and 2) != 0) {
		dirty = dirty or 48
	} else if ((changed and 112) == 0) {
		dirty = dirty or (if (composerImpl2.changed(card)) 32 else 16)
	}
	if ((defaults and 4) != 0) {
		dirty = dirty or 384
	} else if ((changed and 896) == 0) {
		dirty = dirty or (if (composerImpl2.changed(isEnabled)) 256 else 128)
	}
	if ((defaults and 8) != 0) {
		dirty = dirty or 3072
	} else if ((changed and 7168) == 0) {
		dirty =
			dirty or (if (composerImpl2.changedInstance(onDisable)) 2048 else 1024)
	}
	if ((defaults and 16) != 0) {
		dirty = dirty or 24576
	} else if ((57344 and changed) == 0) {
		dirty =
			dirty or (if (composerImpl2.changedInstance(onEnable)) 16384 else 8192)
	}
	if (((dirty and 46811) != 9362) || !composerImpl2.skipping) {
		if (defaultModifier != 0) {
			modifier1 = Modifier
		}
		val modifier2 =
			modifier1.wrapContentSize()
		// Remembered click handler: an enabled card disables, otherwise it enables.
		composerImpl2.startReplaceableGroup(1618982084)
		// The handler is rebuilt whenever any captured value changes or nothing is stored yet, so
		// it never calls a stale callback.
		val invalid = composerImpl2.changed(isEnabled) or composerImpl2.changed(onDisable) or composerImpl2.changed(onEnable)
		var onClick = composerImpl2.rememberedValue()
		if (invalid || onClick == Composer.Empty) {
			onClick = {
				if (isEnabled) {
					onDisable()
				} else {
					onEnable()
				}
			}
			composerImpl2.updateRememberedValue(onClick)
		}
		composerImpl2.endReplaceableGroup()
		@Suppress("UNCHECKED_CAST")
		val clickHandler = yd0.a_2.E(onClick as () -> Unit, composerImpl2)
		c1.s_2.c(
			clickHandler,
			modifier2,
			false,
			c1.o_2.a(
				(composerImpl2.consume(ColorsHolder.localColors) as AppColors).grayScale.disabled,
				0L,
				0L,
				0L,
				composerImpl2,
				0,
				14
			),
			PaddingValues(horizontal = SpacingTokens.spacing.medium),
			n1.b_2.b(composerImpl2, -1819854546, { _: RowScope, composer1: Composer, flags: Int ->
				if ((flags and 81) == 16 && composer1.skipping) {
					composer1.skipToGroupEnd()
				} else {
					val buttonText = card.buttonText
					val buttonStyle = InterFontDefaults.typography.label.regular
					f7_2.c(
						buttonText, null, if (isEnabled) ColorTokens.error else ColorTokens.primary,
						0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, buttonStyle,
						composer1, 0, 0, 32762
					)
				}
			}),
			composerImpl2,
			805306368,
			124
		)
	} else {
		composerImpl2.skipToGroupEnd()
	}
	val restartModifier = modifier1
	val w = composerImpl2.endRestartGroup()
	w?.updateScope { x1: Composer, _: Int ->
		MemoriesToggleButton(
			restartModifier,
			card,
			isEnabled,
			onDisable,
			onEnable,
			x1,
			yd0.a_2.p0(changed or 1),
			defaults
		)
	}
}
