/*
 * Renders a profile edit form as one vertically scrolling column: a picture header, then full
 * name, username, an optional birth date, biography and location. Every shown value comes from the
 * three view states passed in, and every edit or click leaves only as an EditMyProfileAction sent
 * through userAction, so the form keeps no field values of its own. A field shows its error look
 * only while its error message is non-empty. Each editable field has its own
 * BringIntoViewRequester, and on focus it launches a coroutine that waits 300 ms before asking
 * that requester to scroll the field into view.
 */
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
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.profile.picture2.ProfileAvatar
import app.ui.textfield.TextField
import app.ui.textfield.OutlinedTextArea
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.profile.picture2.WithImageProfileHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateless form body: the caller owns the view states and must feed each action back into new
 * state for typed text to appear. Of contentPadding, only the bottom inset is used.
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
    // Read once per composition and used only for the header image when a picture URL exists.
    val localImageLoaders = LocalImageLoaders.current
    // The constant key never changes, so each requester survives recomposition and stays tied to
    // the same field.
    val bioBringIntoViewRequester = remember("bio") {
        BringIntoViewRequester()
    }

    val locationBringIntoViewRequester = remember("location") {
        BringIntoViewRequester()
    }
    val fullNameBringIntoViewRequester = remember("fullname") {
        BringIntoViewRequester()
    }
    // Shared by every field, so all of them span the width minus Spacing.m on each side.
    val fieldModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Spacing.m)
    // Launched scroll jobs belong to this composition and are cancelled when it leaves.
    val coroutineScope = rememberCoroutineScope()
    // The bottom padding sits outside verticalScroll, so the scrolling viewport is inset by it
    // rather than the content growing.
    Column(
        modifier
            .padding(bottom = contentPadding.calculateBottomPadding())
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // May be null; the check below treats null and "" the same way.
        val profilePictureUrl = userViewState.avatar.photoUrl

        // A null or empty URL both show the avatar with its set-picture label instead of the image
        // header. Clicking either opens the profile picture dialog.
        if (profilePictureUrl.isNullOrEmpty()) {
            // Only the user name is passed to the avatar, and its click is sent as SaveClicked.
            ProfileAvatar(userViewState.userName.name) {
                userAction(EditMyProfileAction.SaveClicked)
            }
        } else {
            // The same URL fills both of the first two arguments.
            WithImageProfileHeader(
                profilePictureUrl,
                profilePictureUrl,
                localImageLoaders.profileImageLoader()
            ) {
                // Overlaid on the header image, anchored to its bottom centre and lifted by
                // Spacing.m.
                ProfilePictureEditor(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = Spacing.m),
                    onSaveClicked = {
                        userAction(EditMyProfileAction.SaveClicked)
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(Spacing.m))

        // Each keystroke is sent as FullnameChanged. The field then shows viewState.fullName.name,
        // so it only changes once the caller updates that state.
        TextField(
            modifier = fieldModifier,
            value = viewState.fullName.name,
            placeholder = viewState.fullName.label,
            onValueChange = { userAction(EditMyProfileAction.FullnameChanged(it)) },
            bringIntoViewRequester = fullNameBringIntoViewRequester,
            singleLine = false,
            capitalization = KeyboardCapitalization.Sentences,
            onFocus = {
                if (it.isFocused) {
                    // Wait briefly before bringing the focused field into view
                    coroutineScope.launch {
                        // Only a focus gain starts this delayed scroll; losing focus does nothing.
                        delay(300)
                        fullNameBringIntoViewRequester.bringIntoView()
                    }
                }
            },
            isError = errorState.fullNameErrorMessage.isNotEmpty(),
            errorMessage = errorState.fullNameErrorMessage
        )
        Spacer(modifier = Modifier.height(Spacing.m))
        // The username cannot be edited here. A click is sent as ClearClicked, and there is no
        // requester because the field takes no input.
        TextField(
            modifier = fieldModifier,
            value = userViewState.userName.name,
            placeholder = userViewState.userName.label,
            onValueChange = {},
            bringIntoViewRequester = null,
            singleLine = false,
            capitalization = KeyboardCapitalization.Sentences,
            onFocus = {},
            readOnly = true,
            onClick = { userAction(EditMyProfileAction.ClearClicked) }
        )
        // Kept even when birthDate is null, so with no birth date the spacers here and below stack
        // to 2 × Spacing.m between username and biography.
        Spacer(modifier = Modifier.height(Spacing.m))
        // A null birthDate omits the field. When present it is read-only, and a click is sent as
        // ResetClicked.
        userViewState.birthDate?.let { extraField ->
            TextField(
                modifier = fieldModifier,
                value = extraField.name,
                placeholder = extraField.label,
                onValueChange = {},
                bringIntoViewRequester = null,
                singleLine = false,
                capitalization = KeyboardCapitalization.Sentences,
                onFocus = {},
                readOnly = true,
                onClick = { userAction(EditMyProfileAction.ResetClicked) }
            )
        }
        Spacer(modifier = Modifier.height(Spacing.m))
        // maxLength caps the text, and a null lengthIndicator leaves the counter slot empty.
        val biography = viewState.biography
        // maxLines is 3 in a fixed-height area. Unlike the other fields, it scrolls into view as
        // soon as it gets focus, with no check of the focus state.
        OutlinedTextArea(
            modifier = fieldModifier.bringIntoViewRequester(bioBringIntoViewRequester),
            value = biography.state.name,
            placeholder = biography.state.label,
            maxCharacters = biography.maxLength,
            maxLines = 3,
            onValueChange = { userAction(EditMyProfileAction.BiographyChanged(it)) },
            capitalization = KeyboardCapitalization.Sentences,
            onFocusChanged = {
                coroutineScope.launch {
                    delay(300)
                    bioBringIntoViewRequester.bringIntoView()
                }
            },
            isError = errorState.biographyErrorMessage.isNotEmpty(),
            supportingText = errorState.biographyErrorMessage,
            trailingIcon = { modifier ->
                viewState.biography.lengthIndicator?.let { counterText ->
                    Text(
                        text = counterText,
                        modifier = modifier,
                        textAlign = TextAlign.End,
                        style = InterFontDefaults.typography.caption.regular
                    )
                }
            }
        )

        Spacer(modifier = Modifier.height(Spacing.m))
        // Built the same way as full name: each change is sent as LocationChanged, and only a
        // focus gain triggers the delayed scroll.
        TextField(
            modifier = fieldModifier,
            value = viewState.location.name,
            placeholder = viewState.location.label,
            onValueChange = { userAction(EditMyProfileAction.LocationChanged(it)) },
            bringIntoViewRequester = locationBringIntoViewRequester,
            singleLine = false,
            capitalization = KeyboardCapitalization.Sentences,
            onFocus = {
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
