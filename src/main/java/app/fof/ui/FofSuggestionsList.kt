/*
 * Shows the friends-of-friends page while it has no posts: an optional menu row, the
 * DalviRexSection header, then either a loader or one row per suggestion. Each row holds a friend
 * card, an add button and a cross that hides the suggestion. The button's label, loading and
 * enabled state come from the suggestion. Both actions only report to the callbacks, and the list
 * changes only when a new viewState arrives.
 */
package app.fof.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.c_2
import app.entities.BasicUser
import app.friends.ui.DalviRexSection
import app.image.ImageLoaders
import app.profile.ui.FriendCardContent
import app.theme.Spacing
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import app.ui.model.BasicUserUi
import app.ui2.LottieLoader
import com.evraro.ft.R
import fof.ui.state.FofFeedState
import ui.nestedscroll.NestedScrollConnectionWrapper

/**
 * The page while it has no friends-of-friends posts: the menu, the header asking to add friends,
 * then each suggested friend of a friend with its add button and a cross that hides them (a loader
 * while the suggestions first load).
 */
@Composable
fun FofSuggestionsList(
    viewState: FofFeedState.Suggestions,
    contentPadding: PaddingValues,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    moreMenuContent: (@Composable () -> Unit)?,
    imageLoaders: ImageLoaders,
    onAddFriend: (userId: String, userName: String) -> Unit,
    onHideFriend: (BasicUserUi) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection.connection),
        contentPadding = contentPadding,
    ) {
        // The menu row uses the fixed key "h", as the post feed does, so it keeps its identity
        // when the rows below change.
        moreMenuContent?.let { item(key = "h") { it() } }
        item { DalviRexSection(Modifier.padding(bottom = Spacing.large)) }
        when (viewState) {
            // While suggestions load, a single loader item appears under the header, which stays
            // in place.
            FofFeedState.Suggestions.LoadingSuggestions -> item {
                Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) { LottieLoader() }
            }
            is FofFeedState.Suggestions.WithData -> items(viewState.suggestions, key = { it.data.userId }) { suggestion ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = Spacing.medium, vertical = Spacing.small),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Rows are keyed by the suggested user's id, which must be unique within the
                    // list. Weight 1 gives the card the width left after the button and the cross
                    // take their natural size.
                    FriendCardContent(
                        title = AnnotatedString(suggestion.title),
                        subtitle = AnnotatedString(suggestion.subTitle),
                        avatarInfo = suggestion.photo,
                        modifier = Modifier.weight(1f),
                        imageLoader = imageLoaders.profileFriendsLoader,
                    )
                    // The add button sends the suggestion's userId and userName. This list keeps
                    // no state of its own, so whether the button shows loading or accepts taps
                    // depends only on the suggestion's button state.
                    TextButton(
                        text = suggestion.button.buttonText,
                        buttonSize = ButtonSize.Small,
                        buttonStyle = ButtonVariant.Tertiary,
                        onClick = { onAddFriend(suggestion.data.userId, suggestion.data.userName) },
                        isLoading = suggestion.button.isLoading,
                        enabled = suggestion.button.isEnabled,
                    )
                    Image(
                        painterResource(R.drawable.cross),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).clickable {
                            val data = suggestion.data
                            // The hide callback gets a BasicUser rebuilt from the suggestion's id,
                            // user name, full name and photo URL, passed through c_2.u first.
                            onHideFriend(c_2.u(BasicUser(data.userId, data.userName, data.fullName, suggestion.photo.photoUrl)))
                        },
                    )
                }
            }
        }
    }
}
