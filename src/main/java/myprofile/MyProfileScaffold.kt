package myprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.deeplink2.DeepLinkNavigator
import app.design.bottombar.TransparentTopBar
import myprofile.viewmodel.MyProfileViewModel
import org.koin.compose.koinInject

/**
 * The top bar of my profile: back, the user name as title, and a button to the settings.
 */
@Composable
fun MyProfileScaffold(header: MyProfileViewModel.ProfileState) {
    val navigator = koinInject<DeepLinkNavigator>()
    TransparentTopBar(
        onClickBack = remember(navigator) { PopBackLambda(navigator) },
        onClickMore = remember(navigator) { NavigateBackLambda(navigator) },
        title = { TransparentTopBarLambda(header) },
    )
}
