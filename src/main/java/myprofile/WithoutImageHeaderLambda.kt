package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ProfileHeaderName
import settings2.SettingsAction as MyProfileAction
import myprofile.viewmodel.MyProfileViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
public fun WithoutImageHeaderLambda(
    onAction: (MyProfileAction) -> Unit,
    header: MyProfileViewModel.ProfileState.WithUser,
) {
    // The lambda passed to clickable sends OnClickBack, while tapping the name sends OnClickShare, so the
    // two targets dispatch different actions.
    val profileInfoModifier = Modifier.fillMaxWidth(1f)
        .clickable { onAction(MyProfileAction.OnClickBack) }
        .padding(horizontal = 16.dp)
    ProfileHeaderName(
        profileInfoModifier,
        header.fullName,
        nameClick = { onAction(MyProfileAction.OnClickShare()) },
    )
}
