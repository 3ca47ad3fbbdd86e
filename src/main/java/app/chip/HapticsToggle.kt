package app.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The haptic-feedback switch of the Other settings.
 */
@Composable
fun HapticsToggle(
    modifier: Modifier = Modifier,
    iconResId: Int,
    title: String,
    enabled: Boolean,
    onChanged: (Boolean) -> Unit
) = SettingsToggleRow(modifier = modifier, iconDrawable = iconResId, titleLabel = title, isChecked = enabled, onCheckChanged = onChanged)
