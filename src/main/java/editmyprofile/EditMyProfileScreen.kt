/*
 * Builds the edit-profile screen. EditMyProfileRoute gets the view model from Koin for the given
 * user, collects its state flows and passes them to EditMyProfileContent, a Scaffold with a
 * back-button title bar, the profile form and a bottom action button. Every form and button action
 * goes to the view model's onAction, and a confirmation dialog appears while
 * isConfirmationDialogVisible holds a non-null value.
 */
package editmyprofile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.theme.Spacing
import evraro.app.entities.User
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evraro.ft.R
import editprofile.EditMyProfileAction as EditMyProfileUserAction
import editprofile.EditMyProfileErrorViewState
import editprofile.EditMyProfileUserViewState
import editprofile.EditMyProfileViewState
import editprofile.SaveStatus
import app.profile.picture2.EditProfilePictureDialog as EditMyProfileDialog
import app.profile.picture.EditMyProfileContent as EditMyProfileForm
import editprofile2.EditMyProfileViewModel
import app.deeplink2.DeepLinkNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Stateless layout that takes every value as a parameter and reports input only through
 * userAction, so it can be shown without the view model.
 */
@Composable
fun EditMyProfileContent(
	viewState: EditMyProfileViewState,
	userViewState: EditMyProfileUserViewState,
	errorState: EditMyProfileErrorViewState,
	userAction: (EditMyProfileUserAction) -> Unit,
	stepState: SaveStatus,
) {
	// Both are read here during composition, because the onClick lambda below runs outside
	// composition and cannot read composition locals.
	val focusManager = LocalFocusManager.current
	val keyboardController = LocalSoftwareKeyboardController.current

	// The bottom button is enabled only in Saveable and shows loading only in Loading, so any
	// other SaveStatus leaves it disabled with no spinner.
	Scaffold(
		topBar = EditMyProfileComposables.EditProfileContent,
		bottomBar = {
			TextButton(
				text = viewState.saveButton.name,
				buttonSize = ButtonSize.Large,
				buttonStyle = ButtonVariant.Primary,
				enabled = stepState == SaveStatus.Saveable,
				isLoading = stepState == SaveStatus.Loading,
				onClick = {
					focusManager.clearFocus(force = true)
					keyboardController?.hide()
					userAction(EditMyProfileUserAction.CancelClicked)
				},
				modifier = Modifier
					.padding(Spacing.Default.medium)
					.navigationBarsPadding()
					.imePadding(),
			)
		}
	) {
		// it is the Scaffold's inner padding, passed on so the form is not drawn under the top or
		// bottom bar.
		EditMyProfileForm(
			modifier = Modifier.fillMaxSize(),
			viewState = viewState,
			userViewState = userViewState,
			errorState = errorState,
			userAction = userAction,
			contentPadding = it,
		)
	}
}

@Composable
fun EditMyProfileRoute(
	user: User
) {
	// parametersOf(user) hands this user to the Koin definition that builds the view model.
	val viewModel = koinViewModel<EditMyProfileViewModel> { parametersOf(user) }
	val viewState = viewModel.localProfile2
	val userViewState by viewModel.profileFlow.collectAsStateWithLifecycle()
	val errorState by viewModel.errorState.collectAsStateWithLifecycle()
	val stepState by viewModel.saveStatus.collectAsStateWithLifecycle()
	val dialogEvent by viewModel.isConfirmationDialogVisible.collectAsStateWithLifecycle()

	EditMyProfileContent(
		viewState = viewState,
		userViewState = userViewState,
		errorState = errorState,
		userAction = viewModel::onAction,
		stepState = stepState,
	)

	// Dismissing only reports DiscardClicked, so the dialog stays until dialogEvent becomes null.
	if (dialogEvent != null) {
		EditMyProfileDialog {
			viewModel.onAction(EditMyProfileUserAction.DiscardClicked)
		}
	}
}

@Composable
fun EditProfileButton() {
	// The keyboard is hidden before navigator.pop(), so leaving the screen also closes any open
	// keyboard.
	val navigator = koinInject<DeepLinkNavigator>()
	val keyboardController = LocalSoftwareKeyboardController.current

	TitleTopBar(
		title = stringResource(R.string.legacy_editProfile),
		onClickBack = {
			keyboardController?.hide()
			navigator.pop()
		},
	)
}
