package app.profile.picture

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.image.LocalImageLoaders
import editprofile.EditMyProfileAction
import editprofile.EditMyProfileErrorViewState
import editprofile.EditMyProfileUserViewState
import editprofile.EditMyProfileViewState
import app.components.UserNameColumn
import app.ui.textfield.TextField
import app.ui.textfield.TextFieldWithLabel
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.profile.picture2.WithImageProfileHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only the bottom of contentPadding is applied. It goes before verticalScroll, so it stays outside
 * the scrolled content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EditMyProfileContent(
    modifier: Modifier = Modifier,
    viewState: EditMyProfileViewState,
    userViewState: EditMyProfileUserViewState,
    errorState: EditMyProfileErrorViewState,
    userAction: (EditMyProfileAction) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    val localImageLoaders = LocalImageLoaders.current
    // Each key is a constant, so each requester is created once and survives recomposition. The
    // strings only tell them apart when read.
    val bioBringIntoViewRequester = remember("bio") {
        BringIntoViewRequester()
    }

    val locationBringIntoViewRequester = remember("location") {
        BringIntoViewRequester()
    }
    val fullNameBringIntoViewRequester = remember("fullname") {
        BringIntoViewRequester()
    }
    val fieldModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Spacing.m)
    // Coroutines launched here are cancelled when this composable leaves the composition, so a
    // pending delayed scroll never runs after that.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier
            .padding(bottom = contentPadding.calculateBottomPadding())
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val profilePictureUrl = userViewState.user.profilePictureUrl

        // A null or empty URL both show the name column instead of the image header.
        if (profilePictureUrl.isNullOrEmpty()) {
            UserNameColumn(userViewState.userName.name) {
                userAction(EditMyProfileAction.ClearClicked)
            }
        } else {
            WithImageProfileHeader(
                profilePictureUrl,
                profilePictureUrl,
                localImageLoaders.profileImageLoader()
            ) {
                ProfilePictureEditor(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = Spacing.m),
                    onSaveClicked = {
                        userAction(EditMyProfileAction.ClearClicked)
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(Spacing.m))

        TextField(
            modifier = fieldModifier,
            value = viewState.fullName.name,
            label = viewState.fullName.label,
            onValueChange = { userAction(EditMyProfileAction.FullnameChanged(it)) },
            bringIntoViewRequester = fullNameBringIntoViewRequester,
            maxLines = 2,
            onFocusChanged = {
                if (it.isFocused) {
                    // Wait briefly before bringing the focused field into view
                    coroutineScope.launch {
                        // The scroll runs only after the delay, so it uses the layout after focus
                        // has settled instead of the one at the moment of focus.
                        delay(300)
                        fullNameBringIntoViewRequester.bringIntoView()
                    }
                }
            },
            isError = errorState.fullNameErrorMessage.isNotEmpty(),
            errorMessage = errorState.fullNameErrorMessage
        )
        Spacer(modifier = Modifier.height(Spacing.m))
        // The username cannot be edited here. A click is sent as UsernameClicked, and there is no
        // requester because the field takes no input.
        TextField(
            modifier = fieldModifier,
            value = userViewState.userName.name,
            label = userViewState.userName.label,
            onValueChange = {},
            bringIntoViewRequester = null,
            maxLines = 2,
            onFocusChanged = {},
            readOnly = true,
            onClick = { userAction(EditMyProfileAction.UsernameClicked) }
        )
        Spacer(modifier = Modifier.height(Spacing.m))
        // This field is drawn only when extraField is non-null. The spacer below is drawn either
        // way, so without it the gap above the bio is two Spacing.m.
        userViewState.extraField?.let { extraField ->
            TextField(
                modifier = fieldModifier,
                value = extraField.name,
                label = extraField.label,
                onValueChange = {},
                bringIntoViewRequester = null,
                maxLines = 2,
                onFocusChanged = {},
                readOnly = true,
                onClick = { userAction(EditMyProfileAction.ExtraFieldClicked) }
            )
        }
        Spacer(modifier = Modifier.height(Spacing.m))
        val biography = viewState.biography
        // minLines and maxLines are both 3, so the bio keeps a fixed three-line height. Unlike the
        // other fields, it scrolls into view on click, not on focus.
        TextFieldWithLabel(
            modifier = fieldModifier,
            value = biography.input.name,
            label = biography.input.label,
            maxLength = biography.maxLength,
            maxLines = 3,
            onValueChange = { userAction(EditMyProfileAction.BiographyChanged(it)) },
            minLines = 3,
            bringIntoViewRequester = bioBringIntoViewRequester,
            onClick = {
                coroutineScope.launch {
                    // Same delay before scrolling as the full name field.
                    delay(300)
                    bioBringIntoViewRequester.bringIntoView()
                }
            },
            isError = errorState.biographyErrorMessage.isNotEmpty(),
            errorMessage = errorState.biographyErrorMessage,
            counter = { modifier ->
                viewState.biography.counterText?.let { counterText ->
                    Text(
                        text = counterText,
                        modifier = modifier,
                        textAlign = TextAlign.End,
                        style = InterFontDefaults.caption.regular
                    )
                }
            }
        )

        // An empty error message means no error, the same rule as for the fields above.
        Spacer(modifier = Modifier.height(Spacing.m))
        TextField(
            modifier = fieldModifier,
            value = viewState.location.name,
            label = viewState.location.label,
            onValueChange = { userAction(EditMyProfileAction.LocationChanged(it)) },
            bringIntoViewRequester = locationBringIntoViewRequester,
            maxLines = 3,
            onFocusChanged = {
                if (it.isFocused) {
                    coroutineScope.launch {
                        delay(300)
                        locationBringIntoViewRequester.bringIntoView()
                    }
                }
            },
            isError = errorState.locationErrorMessage.isNotEmpty(),
            errorMessage = errorState.locationErrorMessage
        )
    }
}
