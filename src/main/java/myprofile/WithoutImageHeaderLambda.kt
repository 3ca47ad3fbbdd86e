package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ProfileHeaderName
import model.MyProfileAction
import myprofile.viewmodel.MyProfileViewModel
import yd0.F
import yd0.d0
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
public fun myprofile.WithoutImageHeaderLambda(
    onAction: (MyProfileAction) -> Unit,
    header: MyProfileViewModel.ProfileState.WithUser,
) {
    // The lambda passed to F sends OnClickBack, while tapping the name sends OnClickShare, so the
    // two targets dispatch different actions.
    val profileInfoModifier = Modifier.fillMaxWidth(1f)
        .F { onAction(MyProfileAction.OnClickBack) }
        .d0(16.dp)
    ProfileHeaderName(
        profileInfoModifier,
        header.fullName,
        nameClick = { onAction(MyProfileAction.OnClickShare()) },
    )
}
