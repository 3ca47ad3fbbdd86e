package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ProfileHeaderName
import model.MyProfileAction
import layout2.x1_2
import myprofile.viewmodel.MyProfileViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment

@Composable
public fun myprofile.WithImageHeaderLambda(
    onAction: (MyProfileAction) -> Unit,
    header: MyProfileViewModel.ProfileState.WithUser,
) {
    // Same action wiring as WithoutImageHeaderLambda; only the start of the modifier chain
    // differs, built from fillMaxWidth over Modifier.c.
    val profileInfoModifier = (
        Modifier.c(
            Alignment.BottomCenter,
        )
    ).fillMaxWidth()
        .clickable { onAction(MyProfileAction.OnClickBack) }
        .padding(horizontal = 16.dp)
    ProfileHeaderName(
        profileInfoModifier,
        header.fullName,
        nameClick = { onAction(MyProfileAction.OnClickShare()) },
    )
}
