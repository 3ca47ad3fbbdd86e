package app.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The friends-of-friends switch of the privacy settings, with its explanation below the title.
 */
@Composable
fun ConnectYourFriendRow(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    isSwitchChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    startIconId: Int
) = SettingsToggleRow(modifier, startIconId, title, subTitle, isSwitchChecked, onCheckedChange)
