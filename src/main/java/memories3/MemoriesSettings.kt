/*
 * Renders the Memories settings screen from a view model's state. MemoriesScreen gets
 * SettingsMemoriesViewModel from Koin and collects its state flow. It passes that state, a back
 * action and the enable and disable methods to MemoriesContent. MemoriesContent draws a top bar
 * with back and help actions. For a Loaded state it then shows the optional title, the optional
 * subtitle and any non-null activation card. Each card's isEnabled flag picks both its colours and
 * which of the two callbacks a click runs.
 */
package memories3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chip.ColorTokens
import app.design.bottombar.TransparentTopBar
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import clicks.rememberDebouncedClick
import evraro.app.design.openUrl
import java.util.Locale
import memories3.SettingsMemoriesViewModel.MemoriesActivationCard
import org.koin.androidx.compose.koinViewModel

@Composable
fun MemoriesScreen() {
	val viewModel = koinViewModel<SettingsMemoriesViewModel>()
	// collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and the
	// by delegate makes each new state trigger a recomposition.
	val state by viewModel.stateFlow.collectAsStateWithLifecycle()
	// Back pops the settings router. The method references forward enable and disable straight to
	// the view model, so the content composable stays free of view-model types.
	MemoriesContent(
		{ viewModel.settingsRouter.pop() },
		state,
		viewModel::disableMemories,
		viewModel::enableMemories,
	)
}

@Composable
fun MemoriesContent(
	onBack: () -> Unit,
	state: SettingsMemoriesViewModel.ViewState,
	onDisable: () -> Unit,
	onEnable: () -> Unit,
) {
	val context = LocalContext.current
	Scaffold(
		topBar = {
			TransparentTopBar(
				gradient = false,
				onClickBack = onBack,
				actions = {
					// The manifesto opens in French for a French device, in English otherwise.
					IconButton(onClick = rememberDebouncedClick {
						// Locale.getDefault() is read when the click happens, not at composition,
						// so a change to the device language is picked up on the next tap.
						val language = if (!Locale.getDefault().language.startsWith("fr")) "en" else "fr"
						openUrl(context, "https://app.example/$language/memories-manifesto", true)
					}, content = questionIconLambda)
				},
				centered = false,
				title = topBarTitleLambda,
			)
		},
		backgroundColor = LocalAppColors.current.background,
	) {
		Column(
			Modifier.fillMaxSize().padding(horizontal = Spacing.medium, vertical = Spacing.large),
			horizontalAlignment = Alignment.Start,
		) {
			// Idle draws nothing inside the column, so only the top bar shows until the state is
			// Loaded.
			when (state) {
				is SettingsMemoriesViewModel.ViewState.Loaded -> {
					state.title?.let {
						Text(it, color = LocalAppColors.current.textPrimary, style = InterFontDefaults.typography.title.bold)
					}
					state.subtitle?.let {
						Text(
							it,
							Modifier.padding(top = Spacing.small),
							color = LocalAppColors.current.textPrimary,
							style = InterFontDefaults.typography.body.regular,
						)
					}
					// disabledCard is drawn with isEnabled false and enabledCard with true. If
					// both are non-null, both appear, with the disabled card above the enabled
					// one.
					state.disabledCard?.let {
						StatusActionButton(Modifier.padding(top = Spacing.large), it, false, onDisable, onEnable)
					}
					state.enabledCard?.let {
						StatusActionButton(Modifier.padding(top = Spacing.large), it, true, onDisable, onEnable)
					}
				}
				is SettingsMemoriesViewModel.ViewState.Idle -> Unit
			}
		}
	}
}

/**
 * Rounded card for one activation state: red for turning memories off, green for turning them on.
 */
@Composable
fun StatusActionButton(
	modifier: Modifier = Modifier,
	card: MemoriesActivationCard,
	isEnabled: Boolean,
	onDisable: () -> Unit,
	onEnable: () -> Unit,
) {
	// isEnabled true gives a faded red fill with a red 1dp border; false gives faded mint green
	// with a mint green border.
	Surface(
		modifier.fillMaxWidth(),
		RoundedCornerShape(16),
		if (isEnabled) ColorTokens.RedFaded else ColorTokens.MintGreenFaded,
		border = BorderStroke(1.dp, if (isEnabled) ColorTokens.Red else ColorTokens.MintGreen),
	) {
		// The card, both callbacks and the flag are passed on unchanged, so the body can pick the
		// action from the same flag as the colours.
		ProfileCardContent(card, onDisable, onEnable, isEnabled)
	}
}

/**
 * Button that calls onDisable when isEnabled is true, and onEnable otherwise.
 */
@Composable
fun MemoriesToggleButton(
	modifier: Modifier = Modifier,
	card: MemoriesActivationCard,
	isEnabled: Boolean,
	onDisable: () -> Unit,
	onEnable: () -> Unit,
) {
	// Keying remember on the flag and both callbacks rebuilds the lambda only when one of them
	// changes. For example, when isEnabled flips from true to false, the new lambda calls onEnable
	// and rememberDebouncedClick receives it.
	val onClick = remember(isEnabled, onDisable, onEnable) {
		{ if (isEnabled) onDisable() else onEnable() }
	}
	TextButton(
		rememberDebouncedClick(onClick),
		modifier.wrapContentSize(),
		colors = ButtonDefaults.textButtonColors(backgroundColor = LocalAppColors.current.grayScale.gray500),
		contentPadding = PaddingValues(horizontal = Spacing.medium),
	) {
		// The label colour follows the same flag as the surrounding card: red when enabled, mint
		// green otherwise.
		Text(
			card.buttonText,
			color = if (isEnabled) ColorTokens.Red else ColorTokens.MintGreen,
			style = InterFontDefaults.typography.label.regular,
		)
	}
}
