package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ProfileHeaderName
import model.MyProfileAction
import layout2.w_2
import layout2.x1_2
import myprofile.viewmodel.MyProfileViewModel
import yd0.F
import yd0.d0

@Composable
public fun myprofile.WithoutImageHeaderLambda(
    onAction: (MyProfileAction) -> Unit,
    header: MyProfileViewModel.ProfileState.WithUser,
) {
    // The lambda passed to F sends OnClickBack, while tapping the name sends OnClickShare, so the
    // two targets dispatch different actions.
    val profileInfoModifier = x1_2.i(Modifier, 1f)
        .F { onAction(MyProfileAction.OnClickBack) }
        .d0(16.dp)
    ProfileHeaderName(
        profileInfoModifier,
        header.fullName,
        nameClick = { onAction(MyProfileAction.OnClickShare()) },
    )
}
