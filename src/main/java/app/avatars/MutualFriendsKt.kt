/*
 * Builds the mutual friends screen: a scaffold with a back-enabled top bar whose body switches on
 * the view model's UI state, collected with lifecycle awareness. Loading shows a centered spinner,
 * Loaded shows a lazy column of friend cards with LoadMoreEffect watching its scroll state, and
 * Error shows a message with a retry button. Rows are built by FriendListBuilder and
 * FriendItemsContent and drawn by FriendCard, whose clicks go through FriendClickHandler to
 * profile navigation. Any other state draws nothing.
 */
package app.avatars

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.bottombar.CommonTopBar
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
import app.image.LocalImageLoaders
import app.ui.button.TextButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.loading.LoadingIndicator
import app.ui.model.BasicUserUi
import app.ui.pagination.LoadMoreEffect
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import app.profile.viewmodel.MutualFriendsViewModel.MutualFriends
import app.profile.viewmodel.MutualFriendsViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun MutualFriendsScreen() {
    // Obtained from Koin rather than constructed here, so its dependencies come from the Koin
    // graph.
    val viewModel: MutualFriendsViewModel = koinViewModel()

    // Keeps the last list item clear of the navigation bar
    val bottomPadding = with(LocalDensity.current) {
        // getBottom returns pixels; toDp inside the density scope converts them so the value can
        // be used as list padding.
        WindowInsets.navigationBars.getBottom(this).toDp()
    }

    Scaffold(
        topBar = {
            CommonTopBar(
                onClickBack = { viewModel.onBackClick() },
                title = { Text(text = stringResource(R.string.mutual_friends_title)) },
            )
        },
    ) { paddingValues ->
        when (val uiState = viewModel.uiState.collectAsStateWithLifecycle().value) {
            is MutualFriends.Loading -> {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxSize()
                ) {
                    LoadingIndicator()
                }
            }

            is MutualFriends.Loaded -> {
                // Remembered inside the Loaded branch, so leaving for Loading or Error and coming
                // back starts a new list state at the top; while Loaded it is shared by the column
                // and LoadMoreEffect.
                val listState = rememberLazyListState()
                // Top padding comes from the scaffold so the first card clears the top bar, and
                // bottom padding from the navigation bar inset; as content padding it lets items
                // scroll through both areas.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        top = paddingValues.calculateTopPadding(),
                        bottom = bottomPadding,
                    ),
                    content = FriendListBuilder(uiState, viewModel),
                )
                // Receives the same listState as the column plus the value 5; the action it runs
                // calls loadMutualFriends with false.
                LoadMoreEffect(listState, 5, HideLoadingAction(viewModel))
            }

            is MutualFriends.Error ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.general_error_retry),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = spacing.large),
                        color = LocalAppColors.current.textPrimary,
                        textAlign = TextAlign.Center,
                        style = typography.body.regular,
                    )
                    // Retry calls loadMutualFriends with true through ShowLoadingAction.
                    TextButton(
                        text = stringResource(R.string.general_retry),
                        buttonSize = ButtonSize.Medium,
                        buttonStyle = ButtonVariant.Primary,
                        onClick = ShowLoadingAction(viewModel),
                    )
                }
            else -> Unit
        }
    }

}

/**
 * One tappable row per user: avatar at the start, then a column with the optional full name above
 * the user name.
 */
@Composable
fun FriendCard(
    user: BasicUserUi,
    modifier: Modifier = Modifier,
    onClick: (BasicUserUi) -> Unit,
){
    val imageLoaders = LocalImageLoaders.current
    // clickable comes before padding, so the tap area includes the vertical padding and spans the
    // full width.
    Row (
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(user) }
            .padding(vertical = spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ){
        AvatarImage(
            modifier = Modifier.padding(start = spacing.large),
            avatarInfo = l7_2.r(user),
            imageLoader = imageLoaders.imageLoader(),
            size = AvatarSize.MEDIUM,
        )
        // weight(1f) gives the text column all the width left after the avatar.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = spacing.small)
        ) {
            // The full name line is omitted when fullName is null; the user name is always shown.
            user.fullName?.let { fullName ->
                Text(
                    text = fullName,
                    color = LocalAppColors.current.textPrimary,
                    style = typography.caption.bold
                )
            }
            Text(
                text = user.userName,
                color = LocalAppColors.current.textSecondary,
                style = typography.caption.regular
            )
        }
    }
}
