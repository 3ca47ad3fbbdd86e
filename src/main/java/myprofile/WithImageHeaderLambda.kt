package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ProfileHeaderName
import settings2.SettingsAction as MyProfileAction
import androidx.compose.foundation.layout.BoxScope
import myprofile.viewmodel.MyProfileViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment

@Composable
public fun BoxScope.WithImageHeaderLambda(
    onAction: (MyProfileAction) -> Unit,
    header: MyProfileViewModel.ProfileState.WithUser,
) {
    // Same action wiring as WithoutImageHeaderLambda; only the start of the modifier chain
    // differs: it is aligned to the bottom centre of the image box.
    val profileInfoModifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
        .clickable { onAction(MyProfileAction.OnClickBack) }
        .padding(horizontal = 16.dp)
    ProfileHeaderName(
        profileInfoModifier,
        header.fullName,
        nameClick = { onAction(MyProfileAction.OnClickShare()) },
    )
}
