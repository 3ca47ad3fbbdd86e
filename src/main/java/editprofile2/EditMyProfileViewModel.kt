/*
 * Holds the edit-my-profile form in Compose state, turns each edit into validation messages, a
 * combined screen state and a save status, and sends changes to the user repository. Text edits
 * arrive through onAction and replace localProfile with a copied view state. snapshotFlow then
 * feeds that state into errorState and state, while profileFlow supplies the photo URL from the
 * repository. A collector started in init combines state and errorState to update _saveStatus,
 * which CancelClicked also sets to Loading and then Saveable around the upload. Dialog visibility,
 * navigation and analytics are driven straight from onAction.
 */
package editprofile2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Success
import app.common.util.combineTwo
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.edit.UserAction
import evraro.app.entities.User
import app.injection2.DispatcherProvider
import app.navigation.routes.MyProfileEditRoute
import app.navigation.routes.OnboardingRoute
import app.settings.flow.BirthdayFeatureUseCase
import app.ui.model.ActionState
import app.validation.Allowed
import app.validation.NameValidationResult
import app.validation.NameValidator
import app.validation.TextValidator
import com.evraro.ft.R
import editprofile.EditMyProfileAction
import editprofile.EditMyProfileErrorViewState
import editprofile.EditMyProfileState
import editprofile.EditMyProfileUserViewState
import editprofile.EditMyProfileViewState
import editprofile.SaveStatus
import app.ui.model.UsernameViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile.ProfileMapper

/**
 * initialProfile seeds the form fields and is also the fallback user for profileFlow.
 * BirthdayFeatureUseCase is read only to build profileFlow.
 */
public class EditMyProfileViewModel(
    initialProfile: User,
    private val user: MyUserRepository,
    private val dispatchers: DispatcherProvider,
    private val analytics: AnalyticsSink,
    private val navigator: DeepLinkNavigator,
    private val sdkFacade: NameValidator,
    private val profile:  ProfileMapper,
    BirthdayFeatureUseCase: BirthdayFeatureUseCase,
) : ViewModel() {

    /**
     * Starts at Init, so the first recomputation in init moves it to Unmodified without evaluating
     * the save conditions.
     */
    private val _saveStatus: MutableStateFlow<SaveStatus> =
        MutableStateFlow(SaveStatus.Init)

    public val saveStatus: StateFlow<SaveStatus> =
        _saveStatus.asStateFlow()

    /**
     * Built once from initialProfile and never replaced; the save check compares the live form
     * against it. A missing name or location becomes an empty string. Because _saveStatus still
     * holds Init at this point, the save button starts disabled.
     */
    private val initialViewState: EditMyProfileViewState =
        EditMyProfileViewState(
        fullName = UsernameViewModel(
            (initialProfile.name ?: ""),
            profile.resources.get(R.string.userprofile_fullname)),

        biography = EditMyProfileViewState.Biography(
            maxLength = 150,
            lengthIndicator = when(initialProfile.biography?.length?.toFloat()) {
                // The indicator appears only above 90% of the 150 limit. A 136-character biography
                // gives "136/150", while a 135-character or missing biography gives null.
                null -> null
                else -> (initialProfile.biography?.length?.toFloat() ?: 0f).takeIf { it > 150f * 0.9f }
            }?.let { "${initialProfile.biography?.length}/150" },
            state = UsernameViewModel(
                initialProfile.biography.orEmpty(),
                profile.resources.get(R.string.userProfile_bio))
        ),

            location = UsernameViewModel(
                (initialProfile.location ?: ""),
                profile.resources.get(
                    R.string.userprofile_location
                )),
            saveButton = ActionState(
                name = profile.resources.get(
                    R.string.general_save
                ),
                enabled = _saveStatus.value == SaveStatus.Saveable
            )
        )

    /**
     * Compose state, so snapshotFlow can observe writes made by onAction; every edit replaces the
     * whole value with a modified copy.
     */
    private val localProfile: MutableState<EditMyProfileViewState> = mutableStateOf(initialViewState)

    /**
     * Reads the latest form value; the flows and the save-status collector use it to see current
     * edits rather than an emitted one.
     */
    val localProfile2: EditMyProfileViewState get()  = localProfile.value

    /**
     * snapshotFlow re-reads localProfile2 whenever the state it read changes and emits the new
     * view state. That makes it the single source for both errorState and state.
     */
    private val userStateFlow: Flow<EditMyProfileViewState> =
        snapshotFlow { localProfile2 }

    /**
     * Falls back to initialProfile when the repository emits a null user. Until there is a
     * subscriber, the value is mapped from initialProfile with the birthday flag off.
     */
    public val profileFlow: StateFlow<EditMyProfileUserViewState> =
        user.observeUser().combineTwo(BirthdayFeatureUseCase.observe())
            .map { (user, activated) -> profile.mapUserInfo(user ?: initialProfile, activated) }.stateInWhileSubscribed(
                viewModelScope, profile.mapUserInfo(initialProfile, false)
            )

    public val errorState: StateFlow<EditMyProfileErrorViewState> = userStateFlow
        .distinctUntilChanged().map {
            // Name rules come from the injected validator, and its result selects the name message
            // below.
            val fullnameError = sdkFacade.validateName(it.fullName.value)

            val biographyValue = it.biography.state.value
            EditMyProfileErrorViewState(
                biographyErrorMessage = when {
                    // The character check runs before the length check, so a biography that is too
                    // long and also has disallowed characters shows only the characters message.
                    !TextValidator.isValid(Allowed.TEXT, biographyValue) ->
                        profile.resources.get(R.string.profile_biography_error_chars)
                    biographyValue.length > it.biography.maxLength ->
                        profile.resources.get(R.string.profile_biography_error_length)
                    else -> ""
                },
                fullNameErrorMessage = when(fullnameError){
                    // Used as an expression, this when must cover every NameValidationResult;
                    // short and long names share one length message.
                    NameValidationResult.INVALID_SHORT_NAME,
                    NameValidationResult.INVALID_LONG_NAME -> profile.resources.get(R.string.profile_fullName_error_length)
                    NameValidationResult.INVALID_NO_ALPHANUMERIC -> profile.resources.get(R.string.profile_fullName_error_chars)
                    NameValidationResult.VALID_NAME -> ""
                },
                locationErrorMessage = with(it.location.value){
                    when {
                        !TextValidator.isValid(Allowed.ALPHANUMERIC_WITH_PUNCTUATION, this) ->
                            profile.resources.get(
                                R.string.profile_location_error_chars
                            )
                        // Location is capped at 50 characters, so 51 allowed characters yield the
                        // length message. In every field, an empty string means no error.
                        this.length > 50 ->
                            profile.resources.get(
                                R.string.profile_location_error_length
                            )
                        else -> ""
                    }
                }
            ) }.flowOn(dispatchers.io()).stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = EditMyProfileErrorViewState(
                biographyErrorMessage = "",
                fullNameErrorMessage = "",
                locationErrorMessage = ""))

    /**
     * Unit means the confirmation dialog is shown, and null means it is hidden.
     */
    private val _isConfirmationDialogVisible: MutableStateFlow<Unit?> =
        MutableStateFlow(null)

    public val isConfirmationDialogVisible: StateFlow<Unit?> =
        _isConfirmationDialogVisible.asStateFlow()

    /**
     * Merges the form text with the photo URL from profileFlow. fullNameChangeResult is validated
     * from localProfile2 at mapping time, not from the emitted viewState.
     */
    public val state: StateFlow<EditMyProfileState> =
        userStateFlow.zipTwo(profileFlow).distinctUntilChanged()
            .map { (viewState, userViewState) ->
                EditMyProfileState(
                    fullName = viewState.fullName.value,
                    fullNameChangeResult = sdkFacade
                        .validateName(localProfile2.fullName.value),
                    biography = viewState.biography.state.value,
                    location = viewState.location.value,
                    photoUrl = userViewState.avatar.photoUrl,
                )
        }.flowOn(dispatchers.io()).stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = EditMyProfileState(),
        )

    init {
        analytics.track(UserAction.ViewEditProfile)

        // Recomputes the save status on every emission of state or errorState.
        viewModelScope.launch(dispatchers.io()) {
            // Only errors is taken from the combined values; the state fields are read from
            // state.value inside the update.
            state.combine(errorState) { _, errors -> errors }.collect { errors ->
                _saveStatus.update {
                    when (it) {
                        // Init becomes Unmodified on the first emission, and Loading is kept until
                        // CancelClicked sets another status.
                        SaveStatus.Init -> SaveStatus.Unmodified
                        SaveStatus.Loading -> SaveStatus.Loading
                        // Saveable only when edited, something to send, a valid name and no errors
                        else -> if (initialViewState != localProfile2
                                    && !(state.value.fullName == null
                                        && state.value.biography == null
                                        && state.value.location == null
                                        && state.value.photoUrl == null)
                                    && state.value.fullNameChangeResult == NameValidationResult.VALID_NAME
                                    && errors.biographyErrorMessage.isEmpty()
                                    && errors.fullNameErrorMessage.isEmpty()
                                    && errors.locationErrorMessage.isEmpty()) {
                            SaveStatus.Saveable
                        } else {
                            SaveStatus.Unmodified
                        }
                    }
                }
            }
        }
    }

    public fun onAction(actionType: EditMyProfileAction) {
        when (actionType) {
            // SaveClicked only shows the dialog and DiscardClicked only hides it; neither changes
            // saveStatus.
            EditMyProfileAction.SaveClicked -> {
                _isConfirmationDialogVisible.value = Unit
            }
            EditMyProfileAction.DiscardClicked -> {
                _isConfirmationDialogVisible.value = null
            }
            is EditMyProfileAction.BiographyChanged -> {

                val biography = localProfile2.biography

                // The indicator is recomputed from the updated text, with maxLength * 0.9 as the
                // threshold. At maxLength 150, 140 characters give "140/150" and 135 give null.
                val updated = UsernameViewModel.update(biography.state,
                    actionType.biography)
                // Assigning a new value to localProfile is what makes snapshotFlow emit, and so
                // what recomputes errors, state and save status.
                localProfile.value = localProfile2.copy(
                    biography = biography.copy(
                        lengthIndicator = updated.value.length
                            .takeIf { it > biography.maxLength * 0.9f }
                            ?.let { "$it/${biography.maxLength}" },
                        state = updated,),
                )
            }
            is EditMyProfileAction.FullnameChanged -> {
                // Same pattern as the biography edit but without a length indicator; the name is
                // validated later in errorState and state.
                val updated = UsernameViewModel.update(localProfile2.fullName, actionType.fullname)
                localProfile.value = localProfile2.copy(
                    fullName = updated,
                )
            }
            is EditMyProfileAction.LocationChanged -> {
                val updated = UsernameViewModel.update(localProfile2.location, actionType.location)
                localProfile.value = localProfile2.copy(
                    location = updated,
                )
            }
            EditMyProfileAction.CancelClicked -> {
                // Runs on the IO dispatcher. Setting Loading first makes the init collector keep
                // Loading for any emissions during the upload.
                viewModelScope.launch(dispatchers.io()) {
                    _saveStatus.update { SaveStatus.Loading }

                    // Takes a single snapshot of state, so the null check, the upload and the
                    // analytics check all use the same values.
                    val currentState = state.value
                    // With nothing to send, the screen closes without calling updateProfileInfos,
                    // and the status stays Loading.
                    if (currentState.fullName == null
                        && currentState.biography == null
                        && currentState.location == null && currentState.photoUrl == null) {
                        navigator.pop()
                        return@launch
                    }

                    // A null fullName is passed through as is, while a missing biography or
                    // location is sent as an empty string.
                    val uploadResult = user.updateProfileInfos(
                        currentState.fullName,
                        currentState.biography.orEmpty(),
                        currentState.location.orEmpty(),
                    )

                    // Status returns to Saveable whatever the result. After a Failure the screen
                    // stays open with that status until the next collector emission recomputes it
                    // from the form.
                    _saveStatus.update { SaveStatus.Saveable }

                    when (uploadResult) {
                        is Success -> {
                            // ChangeName is tracked only after a successful upload that included a
                            // name.
                            if (currentState.fullName != null) {
                                analytics.track(UserAction.ChangeName)
                            }
                            navigator.pop()
                        }
                        is Failure -> {}
                    }
                    when (uploadResult) {
                        is Failure -> {}
                        is Success -> {}
                    }
                }
            }

            EditMyProfileAction.ClearClicked -> {
                // ClearClicked and ResetClicked only navigate, leaving the form and the save
                // status as they are.
                navigator.navigateRoute(MyProfileEditRoute.ProfileEditUsernameRoute)
            }

            EditMyProfileAction.ResetClicked -> {
                navigator.navigateRoute(OnboardingRoute())
            }
        }
    }
}
