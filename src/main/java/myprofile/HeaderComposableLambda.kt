/*
 * Forwards modifier, the WithUser header, onAction and memoriesState unchanged to MyProfileBody
 * and adds no logic, so callers must already have narrowed the profile state to WithUser.
 */
package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import memories.MemoriesState
import settings2.SettingsAction as MyProfileAction
import myprofile.viewmodel.MyProfileViewModel

@Composable
fun HeaderComposableLambda(
    modifier: Modifier,
    header: MyProfileViewModel.ProfileState.WithUser,
    onAction: (MyProfileAction) -> kotlin.Unit,
    memoriesState: MemoriesState
) {
		MyProfileBody(
    modifier = modifier,
    header = header,
    onAction = onAction,
    memoriesState = memoriesState
)
}
